/*
 * Gives Java callers a static way to observe LiveData with a Kotlin function instead of writing an
 * Observer.
 */
package app.util

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

object ViewModelUtils {
    /**
     * Calls onChanged with each value the live data holds while owner is at least started.
     */
    @JvmStatic
    fun <T> observe(data: LiveData<T>, owner: LifecycleOwner, onChanged: (T) -> Unit) {
        data.observe(owner) { onChanged(it) }
    }
}
