/*
 * The empty onReceive returns at once, so registering it has no effect beyond receiving the
 * broadcast.
 */
package receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** Connectivity changes: nothing to do for the pets (registered by PetService). */
class NetworkReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // The pets work offline.
    }
}
