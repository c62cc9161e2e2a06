/*
 * Stateless java.io.File helpers. Where listFiles returns null, as for a missing folder, the
 * listing and clearing helpers do nothing instead of throwing.
 */
package util

import java.io.File

/**
 * File helpers of the pet data folders.
 */
object FileUtils {
    @JvmStatic
    fun file(path: String): File = File(path)

    @JvmStatic
    fun getFileByPath(path: String): File? = if (path.isBlank()) null else File(path)

    @JvmStatic
    fun createOrExistsDir(dir: File?): Boolean = dir != null && (if (dir.exists()) dir.isDirectory else dir.mkdirs())

    /**
     * The files of a folder in the comparator's order; with recursive, those of its sub-folders too.
     */
    @JvmStatic
    fun listFilesInDir(dir: File?, comparator: Comparator<File>, recursive: Boolean): List<File> {
        val list = ArrayList<File>()
        // Each sub-folder is added itself and then its contents, and the final sort orders the
        // whole list.
        dir?.listFiles()?.forEach {
            list.add(it)
            if (recursive && it.isDirectory) {
                list.addAll(listFilesInDir(it, comparator, true))
            }
        }
        return list.sortedWith(comparator)
    }

    /**
     * Deletes what the folder holds and keeps the folder.
     */
    @JvmStatic
    fun clearDirectory(path: String) {
        File(path).listFiles()?.forEach { it.deleteRecursively() }
    }

    /**
     * Makes an empty folder at dir, removing what was there.
     */
    @JvmStatic
    fun prepareDirectory(dir: File) {
        dir.deleteRecursively()
        dir.mkdirs()
    }

    @JvmStatic
    fun deleteFile(path: String): Boolean = File(path).delete()
}
