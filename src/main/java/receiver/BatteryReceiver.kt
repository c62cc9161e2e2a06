/*
 * onReceive has an empty body, so a delivered broadcast changes no state and starts no service or
 * work.
 */
package receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** Battery changes: nothing to do for the pets (registered by PetService). */
class BatteryReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // The pets do not follow the battery level.
    }
}
