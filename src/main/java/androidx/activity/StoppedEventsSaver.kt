/*
 * On tag 13, moves the EventManager's buffered events out of memory into EventStorage; any other
 * tag does nothing.
 */
package androidx.activity

import app.tracking.EventManager
import app.tracking.EventStorage
import com.event.sdk.model.AppEventCollection

/**
 * Shared runnable whose behaviour is chosen by [tag].
 */
class StoppedEventsSaver(
    val first: Any?,
    val tag: Int
) : Runnable {

    override fun run() {
        when (tag) {
            13 -> {
                // An activity stopped: the buffered events are kept in the events file, so they
                // survive the process; the next flush loads them from there.
                val manager = first as EventManager
                val pending = manager.events
                // The buffer is swapped for an empty collection before writing, so events added
                // afterwards go to the new buffer and are not written with this batch.
                manager.events = AppEventCollection()
                // An empty buffer writes nothing to storage.
                if (pending.size() > 0) {
                    EventStorage.getInstance().appendEvents(pending.events)
                }
            }
        }
    }
}
