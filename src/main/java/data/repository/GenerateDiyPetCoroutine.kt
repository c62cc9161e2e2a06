/*
 * Wraps generateDiyPic as a suspend function object. Any Exception thrown during generation is
 * printed and passed to onError as its message, or as an empty string when the message is null.
 */
package data.repository

import android.graphics.Bitmap

class GenerateDiyPetCoroutine(
    private val repository: DiyPetGenerator,
    private val bitmap: Bitmap,
    private val onProgress: (Int) -> Unit,
    private val onError: (String) -> Unit,
) : suspend () -> Unit {
    override suspend fun invoke() {
        try {
            repository.generateDiyPic(bitmap = bitmap, onProgress = onProgress)
        } catch (e: Exception) {
            e.printStackTrace()
            onError(e.message ?: "")
        }
    }
}
