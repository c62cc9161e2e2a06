package data.repository

import app.media.MediaFolderLoader
import app.resource.Result
import errors.ErrorDetails

class GetImageFoldersCoroutine(
    private val repository: MediaRepository,
) : suspend () -> Result<*> {
    /**
     * Failures come back as Result.Error holding the exception text instead of being thrown.
     */
    override suspend fun invoke(): Result<*> =
        try {
            Result.Success(MediaFolderLoader(repository.localSource).invoke())
        } catch (e: Exception) {
            e.printStackTrace()
            Result.Error(ErrorDetails.Message(e.toString()))
        }
}
