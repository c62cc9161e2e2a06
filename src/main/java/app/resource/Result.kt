/*
 * Represents an outcome as Success with data, Failure with an AppError, or Loading with a progress
 * value; the base class exposes data and error, null when unused.
 */
package app.resource

import app.error.AppError

sealed class Result<out T>(val data: T? = null, val error: AppError? = null) {
    class Success<out T>(data: T) : Result<T>(data)
    class Failure<out T>(error: AppError) : Result<T>(error = error)
    class Loading<out T>(val progress: Int = 0) : Result<T>()

    /**
     * Loading prints without its progress value.
     */
    final override fun toString(): String {
        return when (this) {
            is Success<*> -> "Success[data=" + data + "]"
            is Failure<*> -> "Failure[exception=" + error + "]"
            is Loading<*> -> "Loading"
        }
    }
}
