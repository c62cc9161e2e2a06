/*
 * The incoming intent is never read. Each broadcast builds the pet service intent, sets the
 * refresh action and starts it through startServiceSafely, so repeated broadcasts send repeated
 * refreshes.
 */
package receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.util.PetServiceController

/** The overlay permission was granted (top.permission): the pets are put back on screen (registered by PetService). */
class TopPermissionReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val service = PetServiceController.createServiceIntent()
        service.action = "com.teltatra.desktoppet.refresh"
        PetServiceController.startServiceSafely(service)
    }
}
