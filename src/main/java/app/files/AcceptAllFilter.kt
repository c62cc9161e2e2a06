/*
 * A FileFilter that accepts every entry, folders included, so FileUtils.list keeps everything.
 */
package app.files

import java.io.File
import java.io.FileFilter

class AcceptAllFilter : FileFilter {
    override fun accept(file: File): Boolean = true
}
