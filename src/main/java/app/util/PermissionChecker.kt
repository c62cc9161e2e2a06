package app.util

import com.blankj.utilcode.util.Utils
import java.io.File

// Minimal: only the pets data folder the engine reads (the data area owns the rest of this object).
object PermissionChecker {
    val dataRoot: String
        get() = Utils.getApp().filesDir.absolutePath + File.separator + "pet"
}
