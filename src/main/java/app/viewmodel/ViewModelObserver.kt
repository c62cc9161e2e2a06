package app.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

object ViewModelHelper {
    /** Hands every value [liveData] emits while [owner] is active to [handler]. */
    fun <T> observe(liveData: LiveData<T>, owner: LifecycleOwner, handler: (T) -> Unit) {
        liveData.observe(owner) { handler(it) }
    }
}
