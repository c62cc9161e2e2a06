/*
 * Downloads a pet's resource zip into the resource directory, resuming from whatever bytes the
 * file already holds, then extracts it into a folder named by the pet id. Invoking the job runs
 * the download on the calling thread. Extraction is handed to ZipExtractThread, whose
 * UnzipCallback reports the outcome. Progress runs from 10 to 60 while downloading, then climbs
 * toward 99 during extraction, and failures end in onFailure.
 */
package data.repository

import app.util.ZipExtractThread
import java.io.File
import java.io.RandomAccessFile
import java.util.Locale
import okhttp3.Request
import util.FileUtils

/**
 * 下载并解压数据包的用例。
 *
 * 进度与完成/失败通过回调透出。
 */
class DownloadAndUnzipJob(
    private val resourceRepository: PetResourceRepository,
    private val url: String,
    private val petId: Int,
    private val onFailure: () -> Unit,
    private val onProgress: (Int) -> Unit,
    private val onComplete: () -> Unit
) : () -> Unit {
    override operator fun invoke() {
        // Shared by both helpers: the download sets it outright, and extraction then adds onto
        // whatever the download left.
        var currentProgress = 10

        // 下载进度映射到 10~60，解压进度在此基础上累加，最高 99
        fun updateProgress(raw: Int) {
            // Raw is the downloaded percent, 0 to 100; halving it and adding 10 gives 10 to 60, so
            // raw 50 gives 35.
            currentProgress = (raw / 2) + 10
            onProgress(currentProgress)
        }

        fun extendProgress(bonus: Int) {
            // Adds half of each extraction report, so at 60 a report of 30 gives 75; anything
            // reaching 100 is held at 99.
            currentProgress += bonus / 2
            if (currentProgress >= 100) {
                currentProgress = 99
            }
            onProgress(currentProgress)
        }

        // Uses the same <petId>.zip path as the download and prepares the output folder before
        // extraction starts.
        fun startUnzip() {
            val resourceDir = resourceRepository.getResourceDir()
            val zipFileString = resourceDir + File.separator + petId + ".zip"
            val outPathString = resourceDir + File.separator + petId
            FileUtils.prepareDirectory(FileUtils.file(outPathString))
            ZipExtractThread(
                zipFileString, outPathString,
                UnzipCallback(
                    petId = petId,
                    zipPath = zipFileString,
                    onComplete = { onComplete() },
                    onFailure = { onFailure() },
                    onProgress = { extendProgress(it) }
                )
            ).start()
        }
        try {
            val resourceDir = resourceRepository.getResourceDir()
            val pathUrl = resourceDir + File.separator + petId + ".zip"
            val zipFile = File(pathUrl)
            val randomAccessFile = RandomAccessFile(zipFile, "rw")
            // The current file length becomes the Range start, so a partial zip from an earlier
            // attempt is resumed; "rw" creates a missing file, which asks from byte 0.
            val formatter = String.format(Locale.CHINESE, "bytes=%d-", zipFile.length())
            val request: Request = Request.Builder()
                .url(url)
                .header("range", formatter)
                .addHeader("Accept-Encoding", "identity") // 防止响应流被gzip压缩
                .build()

            // execute() is synchronous, so invoke() blocks until the whole body has been read.
            val response = resourceRepository.getClient().newCall(request).execute()


            //206：请求部分资源成功码，上传或断点续传
            when (response.code) {
                200, 206 -> {
                    val body = response.body
                    // A 200 answer is the whole file, so the bytes kept from before go.
                    if (response.code == 200) randomAccessFile.setLength(0)
                    // Appends after the bytes kept (none for a 200), which a 206 response writes
                    // onto.
                    randomAccessFile.seek(zipFile.length())
                    val byteStream = body?.byteStream()
                    val buff = ByteArray(1024)
                    var len = 0
                    while ((byteStream!!.read(buff).also { len = it }) != -1) {
                        randomAccessFile.write(buff, 0, len)
                        if (zipFile.length() != 0L) {
                            // Bytes on disk over the body's content length, capped at 100; with a
                            // 206 the file also holds earlier bytes, so the ratio can pass 100
                            // before the cap.
                            val progress = Math.min(
                                (zipFile.length() * 100 / body!!.contentLength()).toInt(),
                                100
                            )
                            updateProgress(progress)
                        }
                    }
                    randomAccessFile.close()
                    response.close()
                    // contentLength is -1 when the server sends no length, which takes the failure
                    // branch, as do bodies of 0 or 1 bytes.
                    if (body!!.contentLength() > 1) {
                        startUnzip()
                    } else {
                        onFailure()
                    }
                }

                else -> {
                    // Other statuses, such as 416 when the Range starts past the file's end, leave
                    // the partial zip on disk.
                    randomAccessFile.close()
                    response.close()
                    onFailure()
                }
            }
        } catch (e: Exception) {
            // Covers I/O errors and a null body reached through !!.
            e.printStackTrace()
            onFailure()
        }
    }
}
