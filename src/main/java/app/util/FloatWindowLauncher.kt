/*
 * Opens the floating pet window and turns away requests that would clash with a foreground
 * activity or with a launch already under way. showWindow refuses while any app activity is
 * resumed; otherwise it builds a new-task intent and passes it to handleWindowIntent. That method
 * checks the shared pendingLaunch flag. It then either schedules the window start after a delay
 * when overlay drawing is allowed, or posts a different task to the main thread. Only the dirty,
 * play, hungry and sleep types log a CarePopupViewFail event when refused; any other type is
 * dropped silently.
 */
package app.util

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import app.lifecycle.OverlayPermissionChecker
import com.teltatra.common.utils.SwapManager
import com.blankj.utilcode.util.Utils
import com.teltatra.desktoppet.bidding.utils.EventLogger
import com.teltatra.desktoppet.ui.float_.FloatWindowActivity

object FloatWindowLauncher {
    /**
     * Set just before a delayed launch is posted, and while it is true handleWindowIntent turns
     * every request away. This object never clears it.
     */
    var pendingLaunch = false

    fun showWindow(windowType: String) {
        // An activity of the app is in the foreground, so the care popup is not shown
        if (SwapManager.resumedCount > 0) {
            if (windowType != "com.teltatra.desktoppet.buddy.dirty" &&
                windowType != "com.teltatra.desktoppet.buddy.play") {
                if (windowType != "com.teltatra.desktoppet.buddy.hungry" &&
                    windowType != "com.teltatra.desktoppet.buddy.sleep") {
                    return
                }
            }
            val eventData = Bundle().apply {
                putString("reason", "running")
            }
            EventLogger.logEvent("CarePopupViewFail", eventData)
            return
        }
        val navigator = FloatWindowActivity.FloatWindowNavigator
        val intent = navigator.createIntent(Utils.getApp(), windowType)
        // NEW_TASK with CLEAR_TASK starts the activity in a fresh task and clears any existing
        // task for it.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        handleWindowIntent(intent)
    }

    fun handleWindowIntent(intent: Intent) {
        // A missing type extra becomes an empty string, which matches no care type, so a refusal
        // for it is not logged.
        val windowType = intent.getStringExtra("type_flow_window") ?: ""
        if (pendingLaunch) {
            if (windowType != "com.teltatra.desktoppet.buddy.dirty" &&
                windowType != "com.teltatra.desktoppet.buddy.play") {
                if (windowType != "com.teltatra.desktoppet.buddy.hungry" &&
                    windowType != "com.teltatra.desktoppet.buddy.sleep") {
                    return
                }
            }
            val eventData = Bundle().apply {
                putString("reason", "showing")
            }
            EventLogger.logEvent("CarePopupViewFail", eventData)
            return
        }
        if (OverlayPermissionChecker.canDrawOverlays(Utils.getApp())) {
            pendingLaunch = true
            // Handler() binds to the calling thread's looper, so the caller's thread needs one.
            // The window start runs 500 ms later.
            Handler().postDelayed(androidx.activity.FloatWindowStarter(intent, 13), 500L)
            return
        }
        Handler(Looper.getMainLooper()).post(androidx.core.content.res.TrackingOrWindowTask(intent, windowType, 13))
    }
}
