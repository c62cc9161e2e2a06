/*
 * Joins PetFiles.dataRoot, the id and the image name with the platform separator, and never checks
 * that the file exists.
 */
package storage

import app.util.PetFiles
import java.io.File

object PetFileUtil {
    /** The pet's main-screen image, ic_main_item.png in its unpacked folder. */
    @JvmStatic
    fun getPetPath(petId: String): String =
        PetFiles.dataRoot + File.separator + petId + File.separator + "ic_main_item.png"
}
