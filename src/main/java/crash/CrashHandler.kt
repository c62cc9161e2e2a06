/*
 * Chains onto the previously installed handler, so every crash is logged before the usual handling
 * runs.
 */
package crash

import android.util.Log

/** Logs an uncaught exception, then hands it to the handler that was installed before. */
class CrashHandler(private val previous: Thread.UncaughtExceptionHandler?) : Thread.UncaughtExceptionHandler {
    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        Log.e("CrashHandler", "uncaught in ${thread.name}", throwable)
        // When there was no earlier handler, logging is all that happens.
        previous?.uncaughtException(thread, throwable)
    }
}
