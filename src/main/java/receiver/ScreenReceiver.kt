/*
 * Turns the screen broadcast into a service command through
 * PetServiceController.startServiceSafely. ACTION_SCREEN_OFF sends the pause action, and every
 * other action, screen on included, sends resume.
 */
package receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.util.PetServiceController

/** Screen off pauses the pets, screen on resumes them (registered by PetService). */
class ScreenReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val service = PetServiceController.createServiceIntent()
        service.action = if (intent.action == Intent.ACTION_SCREEN_OFF) "com.teltatra.desktoppet.pause" else "com.teltatra.desktoppet.resume"
        PetServiceController.startServiceSafely(service)
    }
}
