/*
 * Waits 1.5 seconds, then reveals the operate button and shows the care interstitial if it has
 * already loaded. If it has not loaded, it starts a longer fallback timer and stores it in the
 * activity's timer field.
 */
package app.care

import android.os.CountDownTimer
import android.widget.TextView

import com.teltatra.desktoppet.bidding.AdManager
import com.teltatra.desktoppet.bidding.utils.EventLogger
import com.teltatra.desktoppet.ui.action.CareActivity

import extensions.show

class CareActivityAdTimer(
    private val activity: CareActivity
) : CountDownTimer(1500L, 100) {

    /**
     * The 100 ms ticks do nothing; only onFinish has an effect.
     */
    override fun onTick(millisUntilFinished: Long) {

    }

    override fun onFinish() {
        val btnOperate: TextView = activity.vb.btnOperate
        btnOperate.show()
        if (AdManager.getInterstitial(activity).isLoaded){
            EventLogger.logEvent("PopuViewTriggerAdInterShow")
            AdManager.showWithLoading(
                "intCareView",
                activity,
                null,
                { activity.onAdClosed() }
            )
        } else {
            // Interstitial not ready yet: wait a bit longer before showing it
            activity.timer = CareFallbackAdTimer(activity).start()
        }
    }
}
