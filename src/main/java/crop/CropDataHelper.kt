/*
 * Gives Java callers a static read of the pending bitmap, which is null when none is held.
 */
package crop

import android.graphics.Bitmap
import diy.CropCache

/** Reads the cropped face that the crop screen left in [CropCache]. */
object CropDataHelper {
    @JvmStatic
    fun getCroppedBitmap(): Bitmap? = CropCache.pendingBitmap
}
