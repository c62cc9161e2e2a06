/*
 * Moves the onboarding from the first guide screen to the second when the ad step reports,
 * whatever the result. It then closes the first screen, so Back does not return to it.
 */
package app.ui.listeners

import com.blankj.utilcode.util.ActivityUtils
import com.teltatra.desktoppet.bidding.ShowCallback
import com.teltatra.desktoppet.ui.guide.Guide1Activity
import com.teltatra.desktoppet.ui.guide.Guide2Activity

/** After the first guide page's ad, shown or not: the second page. */
class GuideLoadCallback(private val activity: Guide1Activity) : ShowCallback {
    override fun onResult(success: Boolean) {
        ActivityUtils.startActivity(Guide2Activity::class.java)
        activity.finish()
    }
}
