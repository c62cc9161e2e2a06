/*
 * Ad-close callback that moves the app on: tag 13 goes from Guide3Activity to Guide4Activity, tag
 * 14 from Guide4Activity to MainActivity, and tag 15 opens the class list while staying on
 * MainActivity.
 */
package androidx.activity.result

import com.blankj.utilcode.util.ActivityUtils
import com.teltatra.desktoppet.bidding.ShowCallback
import com.teltatra.desktoppet.ui.guide.Guide3Activity
import com.teltatra.desktoppet.ui.guide.Guide4Activity
import com.teltatra.desktoppet.ui.main.MainActivity

/**
 * Shared callback: [tag] selects which behaviour runs, [target] is the captured target.
 */
class NextScreenAfterAd(@JvmField val target: Any?, @JvmField val tag: Int) : ShowCallback {
    override fun onResult(success: Boolean) {
        // success is ignored, so every tag runs its step even when no ad was shown; any other tag
        // does nothing.
        when (tag) {
            13 -> {
                val activity = target as Guide3Activity
                ActivityUtils.startActivity(Guide4Activity::class.java)
                activity.finish()
            }
            14 -> {
                val activity = target as Guide4Activity
                ActivityUtils.startActivity(MainActivity::class.java)
                activity.finish()
            }
            15 -> {
                val activity = target as MainActivity
                activity.openClazzList()
            }
        }
    }
}
