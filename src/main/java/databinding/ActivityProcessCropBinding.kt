/*
 * Gives the crop screen's views their layout-id names as extension properties over a shared
 * binding class; both names reach the same view objects.
 */
package databinding

import app.binding.LottieSeekBarBinding

/** layout/activity_process_crop is held by [LottieSeekBarBinding]; its views under their layout ids. */
typealias ActivityProcessCropBinding = LottieSeekBarBinding

val ActivityProcessCropBinding.animAction get() = animationView
val ActivityProcessCropBinding.flNative get() = frameLayout
val ActivityProcessCropBinding.sbLoading get() = seekBar
