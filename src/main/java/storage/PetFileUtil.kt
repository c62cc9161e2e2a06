package storage

import app.util.PermissionChecker
import java.io.File

object PetFileUtil {
    /** The pet's main-screen image, ic_main_item.png in its unpacked folder. */
    @JvmStatic
    fun getPetPath(petId: String): String =
        PermissionChecker.dataRoot + File.separator + petId + File.separator + "ic_main_item.png"
}
