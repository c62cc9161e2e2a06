/*
 * One process-wide slot: a new assignment replaces the earlier bitmap, and nothing here clears it.
 */
package diy

import android.graphics.Bitmap

/**
 * The circle cut from the crop screen (ClickDispatcher id 8), held in memory until
 * ProcessCropActivity turns it into the DIY pet.
 */
object CropCache {
    @JvmStatic
    var pendingBitmap: Bitmap? = null
}
