/*
 * Unpacks a zip archive into an output directory on its own thread and reports start, percentage
 * progress, failure or success to the listener from that thread. A first pass over ZipFile sums
 * the uncompressed entry sizes to scale progress. A second pass streams the entries through
 * ZipInputStream and creates directories and files only when their canonical paths stay inside the
 * output directory. After each file it reads image bounds to track the largest width or height,
 * which onSuccess receives. Any exception ends the run, closes the open streams and calls onError.
 */
package app.util

import android.graphics.BitmapFactory
import android.os.Build
import data.repository.UnzipCallback
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.nio.charset.Charset
import java.util.zip.ZipFile
import java.util.zip.ZipInputStream

class ZipExtractThread(
    val zipPath: String,
    val outputPath: String,
    listener: UnzipCallback
) : Thread() {
    /**
     * The UnzipCallback given to the constructor is kept as the listener for every callback.
     */
    val listener: ExtractListener
    /**
     * One bounds-only options object is reused for every file, and each decode overwrites its
     * outWidth and outHeight.
     */
    val optionsLazy = lazy { BoundsOptionsProvider.invoke() }

    /**
     * This value only rises, so each percentage is reported at most once.
     */
    var lastProgress = 0

    init {
        this.listener = listener
    }

    override fun run() {
        super.run()
        var output: FileOutputStream? = null
        var totalRead = 0L
        var totalSize = 0L
        // Stays -1 when no file is measured or every decode fails, since a failed decode sets the
        // dimensions to -1.
        var maxSize = -1

        val zipInput = try {
            listener.onStart()
            // A failure in this size pass is only logged, and extraction still goes ahead with the
            // total gathered so far.
            try {
                val inputZip = ZipFile(zipPath)
                val entries = inputZip.entries()
                while (entries.hasMoreElements()) {
                    val entry = entries.nextElement()
                    totalSize += entry.size
                }
                inputZip.close()
            } catch (exception: IOException) {
                exception.printStackTrace()
            }
            val fileInput = FileInputStream(zipPath)
            // On API 24 and later, entry names are decoded explicitly as UTF-8; earlier versions
            // use the one-argument constructor.
            if (Build.VERSION.SDK_INT >= 24) ZipInputStream(fileInput, Charset.forName("UTF-8")) else ZipInputStream(fileInput)
        } catch (exception: Exception) {
            exception.printStackTrace()
            listener.onError()
            return
        }

        while (true) {
            try {
                val entry = zipInput.nextEntry
                if (entry == null) {
                    // The stream has no more entries, so every entry was written and the largest
                    // measured dimension is reported.
                    listener.onSuccess(maxSize)
                    zipInput.close()
                    return
                }
                val entryPath = entry.name
                if (entry.isDirectory) {
                    // Directory entry names end in a separator, which is trimmed before the path
                    // is joined.
                    val directory = File("$outputPath${File.separator}${entryPath.substring(0, entryPath.length - 1)}")
                    val directoryCanonicalPath = directory.canonicalPath
                    val destinationCanonicalPath = File(outputPath).canonicalPath
                    // Reject entries that resolve outside the output directory
                    if (!directoryCanonicalPath.startsWith(destinationCanonicalPath + File.separator)) {
                        throw SecurityException("Zip Security Exception")
                    }
                    directory.mkdirs()
                } else {
                    val outputFilePath = "$outputPath${File.separator}$entryPath"
                    val outputFile = File(outputFilePath)
                    // Parents are created so that a nested file can be written even when its
                    // directory entry comes later or is absent.
                    outputFile.parentFile!!.mkdirs()
                    val fileCanonicalPath = outputFile.canonicalPath
                    val destinationCanonicalPath = File(outputPath).canonicalPath
                    // Appending the separator stops a sibling directory such as out2 from passing
                    // as inside out.
                    if (!fileCanonicalPath.startsWith(destinationCanonicalPath + File.separator)) {
                        throw SecurityException("Zip Security Exception")
                    }
                    outputFile.createNewFile()
                    output = FileOutputStream(outputFile)
                    val data = ByteArray(1024)
                    while (true) {
                        val readCount = zipInput.read(data)
                        if (readCount == -1) {
                            break
                        }
                        totalRead += readCount.toLong()
                        // For example, with totalSize 4096, the first 1024-byte read gives 25;
                        // reaching 1500 bytes gives 36, since integer division drops the fraction.
                        val progress = (totalRead * 100 / totalSize).toInt()
                        if (progress > lastProgress) {
                            lastProgress = progress
                            listener.onProgress(progress)
                        }
                        output.write(data, 0, readCount)
                        output.flush()
                    }
                    output.close()
                    // Track the largest image dimension, skipping backgrounds and item icons
                    if (!outputFilePath.contains("ic_main_item") &&
                        !outputFilePath.contains("bg_behavior") &&
                        !outputFilePath.contains("scence")) {
                        val options = optionsLazy.value as BitmapFactory.Options
                        // With inJustDecodeBounds set, decodeFile returns no bitmap and only fills
                        // outWidth and outHeight.
                        BitmapFactory.decodeFile(outputFilePath, options)
                        maxSize = Math.max(maxSize, Math.max(options.outWidth, options.outHeight))
                    }
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
                // Closes a file left open by a failed read or write. A stream that is already
                // closed is unaffected by a second close.
                output?.close()
                zipInput.close()
                listener.onError()
                return
            }
        }
    }
}
