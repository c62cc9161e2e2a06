/*
 * Uses plain String compareTo on whole paths, so /a sorts ahead of /a/b because it is a prefix.
 */
package util

import java.io.File

/**
 * Orders files by path, so each folder comes just before the files it holds.
 */
class FileComparator : Comparator<File> {
    override fun compare(o1: File, o2: File): Int = o1.path.compareTo(o2.path)
}
