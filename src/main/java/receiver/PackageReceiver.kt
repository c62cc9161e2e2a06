/*
 * Whatever package broadcast arrives, the empty onReceive reads nothing from the intent and does
 * nothing with the context.
 */
package receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** Package added or removed: nothing to do for the pets (registered by PetService). */
class PackageReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // The pets do not depend on other apps.
    }
}
