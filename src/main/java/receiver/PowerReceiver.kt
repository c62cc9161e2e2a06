/*
 * Its onReceive is empty, so plugging in or unplugging reaches this receiver and is dropped
 * without any call.
 */
package receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** Power (dis)connected: nothing to do for the pets (registered by PetService). */
class PowerReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Charging does not change what the pets do.
    }
}
