/*
 * Lets callers move blocking work such as database or file access onto the IO pool; the caller
 * suspends until the block returns.
 */
package coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object CoroutineHelper {
    /**
     * Runs the block on the IO dispatcher and returns its result.
     */
    suspend fun <T> withIo(block: suspend CoroutineScope.() -> T): T = withContext(Dispatchers.IO, block)
}
