/*
 * Turns a numeric action code into either a screen launch or a command to the pet service, then
 * closes itself. `Starter` builds the launching intent with the action and origin extras. `init`
 * reads the action lazily and logs which button was used. Codes 0 and 2 open `MainActivity` after
 * a 500 ms delay, differing only in the `is_pop_info` flag, while codes 1 and 3 send an action
 * string to the service. `finish` runs at the end of `init` in every branch.
 */
package com.teltatra.desktoppet.ui.transfer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ActivityTransferBinding
import com.teltatra.common.base.BaseBindingActivity
import com.teltatra.desktoppet.bidding.utils.EventLogger
import com.teltatra.desktoppet.ui.main.MainActivity
import com.hiplay.pet.R
import app.util.PetServiceController

class TransferActivity : BaseBindingActivity<ActivityTransferBinding>() {
    companion object {
        private const val DEFAULT_VALUE = 0
    }

    private val fromType by lazy { intent.getIntExtra("feature_from_type", -1) }
    /**
     * When the extra is absent this falls back to 0, so an intent without `action_type` takes the
     * "home" branch.
     */
    private val actionType by lazy { intent.getIntExtra("action_type", DEFAULT_VALUE) }

    override fun init() {
        var intent: Intent? = null
        // A value outside 0–3 matches no branch and leaves `intent` null, so nothing is launched
        // or sent and the activity only finishes.
        when (actionType) {
            0 -> {
                reportClick("home")
                intent = Intent(this@TransferActivity, MainActivity::class.java)
                    .putExtra("is_pop_info", false)
            }
            1 -> {
                reportClick("rest")
                val serviceIntent = PetServiceController.createServiceIntent()
                serviceIntent.action = "com.teltatra.desktoppet.sleep"
                PetServiceController.startServiceSafely(serviceIntent)
            }
            2 -> {
                reportClick("hide")
                intent = Intent(this@TransferActivity, MainActivity::class.java)
                    .putExtra("is_pop_info", true)
            }
            3 -> {
                reportClick("half")
                val serviceIntent = PetServiceController.createServiceIntent()
                serviceIntent.action = "com.teltatra.desktoppet.half"
                PetServiceController.startServiceSafely(serviceIntent)
            }
        }
        // The safe call leaves the service cases alone, since they never assign `intent`.
        intent?.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // Open the target screen after a short delay
        val launchIntent = intent
        if (launchIntent != null) {
            // The posted runnable calls `startActivity` on this activity after `finish()` below
            // has already run, 500 ms later.
            Handler().postDelayed({ startActivity(launchIntent) }, 500)
        }
        finish()
    }

    override fun createBinding(): ActivityTransferBinding {
        val view = layoutInflater.inflate(R.layout.activity_transfer, null, false)
            ?: throw NullPointerException("rootView")
        // The cast requires the layout root to be a `ConstraintLayout`; any other root throws
        // `ClassCastException` here.
        return ActivityTransferBinding(view as ConstraintLayout)
    }

    private fun reportClick(from: String) {
        val bundle = Bundle().apply {
            putString("button", from)
        }
        // Every branch logs this same event name, and only the `button` value differs; for
        // example, action 3 logs `button=half`.
        EventLogger.logEvent("SettingNotificationClick", bundle)
    }

    /**
     * The extra keys here must match the ones read by fromType and actionType.
     */
    object Starter {
        fun createIntent(context: Context, actionType: Int, fromType: Int): Intent =
            Intent(context, TransferActivity::class.java)
                .putExtra("feature_from_type", fromType)
                .putExtra("action_type", actionType)
    }
}
