/*
 * Turns any Exception from the call into a value, so callers branch on Result instead of catching.
 * Throwables that are not Exceptions still propagate.
 */
package network

import app.error.AppError
import app.resource.Result

/**
 * Runs a server call and wraps its answer: Result.Success, or Result.Failure with the error text.
 */
suspend fun <T> callApi(call: suspend () -> T): Result<T> =
    try {
        // Coroutine cancellation is also thrown as an Exception here, so it too comes back as a
        // Failure.
        Result.Success(call())
    } catch (e: Exception) {
        e.printStackTrace()
        Result.Failure(AppError.Message(e.toString()))
    }
