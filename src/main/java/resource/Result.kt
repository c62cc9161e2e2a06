package resource

import errors.AppException

/**
 * Success sets only data and Failure only error; Loading leaves both null.
 */
sealed class Result<out T>(val data: T? = null, val error: AppException? = null) {
    class Success<out T>(data: T) : Result<T>(data)
    class Failure<out T>(error: AppException) : Result<T>(error = error)
    class Loading<out T> : Result<T>()

    final override fun toString(): String {
        return when (this) {
            is Success<*> -> "Success[data=" + data + "]"
            is Failure<*> -> "Failure[exception=" + error + "]"
            is Loading<*> -> "Loading"
        }
    }
}
