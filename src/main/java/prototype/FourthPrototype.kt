package prototype

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.BatteryManager
import app.config.AppConfig

/** Battery changes: keeps the last battery level (registered by PetService). */
class FourthPrototype : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
        if (level >= 0) AppConfig.lastBatteryLevel = level
    }
}
