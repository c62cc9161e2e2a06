/*
 * Holds one process-wide flag, false until set; AtomicBoolean lets any thread read and set it
 * without a lock.
 */
package analytics

import java.util.concurrent.atomic.AtomicBoolean

/** Whether the event SDK was initialised in this process. */
object EventTracker {
    val initialized = AtomicBoolean(false)
}
