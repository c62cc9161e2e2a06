/*
 * File helpers: file wraps a path, and list walks a folder, collecting the entries that pass a
 * filter.
 */
package app.files

import java.io.File
import java.io.FileFilter

object FileUtils {
    fun file(path: String): File = File(path)

    /**
     * Files of dir that pass filter, descending into sub-folders when recursive; empty when dir
     * is missing. Sorted by name, numbers by value (2.png before 10.png).
     */
    fun list(dir: File, filter: FileFilter, recursive: Boolean): List<File> {
        val result = ArrayList<File>()
        // listFiles returns null for a path that is not a folder or cannot be read, which gives an
        // empty list.
        val files = dir.listFiles() ?: return result
        for (f in files) {
            if (filter.accept(f)) result.add(f)
            if (recursive && f.isDirectory) result.addAll(list(f, filter, true))
        }
        // Names that are not whole numbers get Int.MAX_VALUE and sort after every numbered name,
        // then by full name. Each recursion level sorts its own list, and the caller re-sorts the
        // nested entries in with its own, so files are not grouped by folder.
        result.sortWith(compareBy<File>({ it.nameWithoutExtension.toIntOrNull() ?: Int.MAX_VALUE }, { it.name }))
        return result
    }
}
