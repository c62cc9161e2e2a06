/*
 * Ad-close callback: tag 12 leaves Guide2Activity for Guide3Activity, tag 13 opens the class list
 * on MainActivity, and any other tag does nothing.
 */
package androidx.fragment.app

import com.blankj.utilcode.util.ActivityUtils
import com.teltatra.desktoppet.bidding.ShowCallback
import com.teltatra.desktoppet.ui.guide.Guide2Activity
import com.teltatra.desktoppet.ui.guide.Guide3Activity
import com.teltatra.desktoppet.ui.main.MainActivity

/**
 * Shared callback: [tag] selects which behaviour runs, [target] is the captured target.
 */
class NextPageAfterAd(@JvmField val target: Any?, @JvmField val tag: Int) : ShowCallback {
    /**
     * success is not read, so both paths run whether or not the ad was shown.
     */
    override fun onResult(success: Boolean) {
        when (tag) {
            12 -> {
                ActivityUtils.startActivity(Guide3Activity::class.java)
                (target as Guide2Activity).finish()
            }
            13 -> {
                // The park button's ad has closed: the class list opens.
                (target as MainActivity).openClazzList()
            }
        }
    }
}
