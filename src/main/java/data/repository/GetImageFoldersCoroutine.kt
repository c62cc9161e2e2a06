/*
 * Loads media folders with a MediaFolderLoader over the repository's local source and wraps them
 * in Result.Success. The cast is unchecked, so element types are not verified here.
 */
package data.repository

import app.media.MediaFolderLoader
import app.resource.Result
import com.teltatra.desktoppet.data.vo.MediaFolder
import app.error.AppError

class GetImageFoldersCoroutine(
    private val repository: MediaRepository,
) : suspend () -> Result<List<MediaFolder>> {
    /**
     * Failures come back as Result.Failure holding the exception text instead of being thrown.
     */
    override suspend fun invoke(): Result<List<MediaFolder>> =
        try {
            @Suppress("UNCHECKED_CAST")
            Result.Success(MediaFolderLoader(repository.localSource).invoke() as List<MediaFolder>)
        } catch (e: Exception) {
            e.printStackTrace()
            // toString includes the exception's class name along with its message.
            Result.Failure(AppError.Message(e.toString()))
        }
}
