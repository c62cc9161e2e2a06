/*
 * Second wait of 3.5 seconds: logs the trigger event and shows the care interstitial without
 * checking whether it has loaded, then calls onAdClosed when the ad closes.
 */
package app.care

import android.os.CountDownTimer

import com.teltatra.desktoppet.bidding.AdManager
import com.teltatra.desktoppet.bidding.utils.EventLogger
import com.teltatra.desktoppet.ui.action.CareActivity

class CareFallbackAdTimer(
    val activity: CareActivity
) : CountDownTimer(3500L, 100) {
    override fun onTick(millisUntilFinished: Long) {

    }

    override fun onFinish() {
        EventLogger.logEvent("PopuViewTriggerAdInterShow")
        AdManager.showWithLoading(
            "intCareView",
            activity,
            null,
            { activity.onAdClosed() }
        )
    }
}
