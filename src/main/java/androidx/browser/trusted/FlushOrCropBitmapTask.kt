/*
 * Tag 6 flushes an EventManager for the given FlushReason; tag 9 puts a Bitmap into the crop
 * screen's crop view, which is how CropIconLoadTask delivers its icon on the UI thread.
 */
package androidx.browser.trusted

import android.graphics.Bitmap
import app.binding.ActivityCropImageBinding
import app.tracking.EventManager
import com.teltatra.desktoppet.ui.diy.CropImageActivity
import com.event.sdk.model.enums.FlushReason

/**
 * Shared runnable whose behaviour is chosen by [tag].
 */
class FlushOrCropBitmapTask(
    val first: Any?,
    val second: Any?,
    val tag: Int
) : Runnable {

    override fun run() {
        when (tag) {
            6 -> (first as EventManager).flush(second as FlushReason)
            9 -> ((first as CropImageActivity).binding as ActivityCropImageBinding).cropView.run {
                bitmap = second as Bitmap
                // Redraws the view so the new bitmap appears.
                invalidate()
            }
        }
    }
}
