/*
 * Reacts to every broadcast it receives, whatever the intent, by calling
 * PetServiceController.ensureServiceRunning.
 */
package com.teltatra.desktoppet.receiver.calling

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.util.PetServiceController

class BootBroadcastReceiver : BroadcastReceiver() {

	override fun onReceive(context: Context?, intent: Intent?) {
		PetServiceController.ensureServiceRunning()
	}
}
