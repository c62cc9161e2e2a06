/*
 * Only asks PetServiceController to have the pet service running. The intent is not read, and any
 * follow-up is left to the service.
 */
package receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.util.PetServiceController

/** The user unlocked the screen: the service checks whether a care popup is due (registered by PetService). */
class UserPresentReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        PetServiceController.ensureServiceRunning()
    }
}
