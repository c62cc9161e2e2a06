package androidx.browser.trusted

import android.graphics.Bitmap
import app.binding.CropImageBinding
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
            9 -> ((first as CropImageActivity).binding as CropImageBinding).cropView.run {
                bitmap = second as Bitmap
                invalidate()
            }
        }
    }
}
