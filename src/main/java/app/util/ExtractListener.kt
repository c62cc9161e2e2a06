/*
 * Callbacks that report the start, progress, size result or failure of an extraction.
 */
package app.util

interface ExtractListener {
    fun onStart()

    fun onSuccess(size: Int)

    fun onError()

    fun onProgress(progress : Int)
}
