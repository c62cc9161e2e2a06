/*
 * Finds where pet folders live under the data directory and reads frame images from them. Both
 * checks build their paths from dataRoot plus the pet id.
 */
package app.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import util.PathProvider
import java.io.File

/**
 * The pet folders on disk: which pets are unpacked, and their frames.
 */
object PetFiles {
    /**
     * The getter calls PathProvider on every access, so no value is kept here.
     */
    val dataRoot: String
        get() = PathProvider.getDataDirectory()

    /**
     * True when the pet's zip has been unpacked into <dataRoot>/<petId>.
     */
    @JvmStatic
    fun isDownloaded(petId: Int): Boolean =
        File(dataRoot + File.separator + petId).list()?.isNotEmpty() == true

    /**
     * Frame <index>.png of one animation folder of a pet, scaled; null when the pet lacks it.
     */
    @JvmStatic
    fun loadPetBitmap(scale: Double, petId: String, dirName: String, index: Int): Bitmap? {
        val file = File(dataRoot + File.separator + petId + File.separator + dirName + File.separator + index + ".png")
        val bitmap = if (file.isFile) BitmapFactory.decodeFile(file.path) else null
        // With scale 1.0 the decoded bitmap is returned as it is. Otherwise, for example, scale
        // 0.5 on a 200x100 frame gives a 100x50 bitmap with filtering on.
        if (bitmap == null || scale == 1.0) {
            return bitmap
        }
        return Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt(), (bitmap.height * scale).toInt(), true)
    }
}
