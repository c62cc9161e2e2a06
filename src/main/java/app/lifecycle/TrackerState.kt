package app.lifecycle

import android.app.Activity
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * Process-wide state held in atomics and a weak reference; ActivityTracker writes the current
 * activity and the resumed count.
 */
object TrackerState {
    val initialized = AtomicBoolean(false)
    var currentActivity: WeakReference<Activity>? = null
    val resumedCount = AtomicInteger(0)
}
