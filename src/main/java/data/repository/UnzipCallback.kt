/*
 * Bridges extraction events from ZipExtractThread to the download job's callbacks, passing
 * progress straight through and turning errors into onFailure.
 */
package data.repository

import com.blankj.utilcode.util.Utils
import app.util.ExtractListener
import com.teltatra.desktoppet.data.entity.PetMaxSize
import com.teltatra.desktoppet.data.local.AppDatabase
import util.FileUtils

class UnzipCallback(
    private val petId: Int,
    private val zipPath: String,
    private val onComplete: () -> Unit,
    private val onFailure: () -> Unit,
    private val onProgress: (Int) -> Unit
) : ExtractListener {
    override fun onStart() {
    }

    override fun onSuccess(size: Int) {
        // The extracted size is stored as the pet's PetMaxSize row, and then the zip is deleted,
        // so onComplete runs only after both.
        AppDatabase.getInstance(Utils.getApp()).petMaxSizeDao().insert(PetMaxSize(petId, size))
        FileUtils.deleteFile(zipPath)
        onComplete()
    }

    override fun onError() {
        onFailure()
    }

    override fun onProgress(progress: Int) {
        onProgress.invoke(progress)
    }
}
