/*
 * Every call builds <filesDir>/pet and calls mkdirs, ignoring its result, before returning the
 * path string.
 */
package util

import com.blankj.utilcode.util.Utils
import java.io.File

object PathProvider {
    /**
     * Root of the unpacked pets, <files>/pet, made if missing: one folder per pet id (9999 is the
     * DIY template), and the zips while they download.
     */
    @JvmStatic
    fun getDataDirectory(): String =
        File(Utils.getApp().filesDir, "pet").apply { mkdirs() }.path
}
