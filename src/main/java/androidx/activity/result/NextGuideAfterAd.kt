/*
 * Ad-close callback for the onboarding guide: tag 10 moves from Guide2Activity to Guide3Activity,
 * tag 11 from Guide3Activity to Guide4Activity, and any other tag does nothing.
 */
package androidx.activity.result

import com.blankj.utilcode.util.ActivityUtils
import com.teltatra.desktoppet.bidding.ShowCallback
import com.teltatra.desktoppet.ui.guide.Guide2Activity
import com.teltatra.desktoppet.ui.guide.Guide3Activity
import com.teltatra.desktoppet.ui.guide.Guide4Activity

/**
 * Shared callback: [tag] selects which behaviour runs, [target] is the captured target.
 */
class NextGuideAfterAd(@JvmField val target: Any?, @JvmField val tag: Int) : ShowCallback {
    /**
     * success is never read, so the next screen opens whether or not the ad showed; target must be
     * the activity the tag names, or the cast throws ClassCastException.
     */
    override fun onResult(success: Boolean) {
        when (tag) {
            10 -> {
                ActivityUtils.startActivity(Guide3Activity::class.java)
                (target as Guide2Activity).finish()
            }
            11 -> {
                ActivityUtils.startActivity(Guide4Activity::class.java)
                (target as Guide3Activity).finish()
            }
        }
    }
}
