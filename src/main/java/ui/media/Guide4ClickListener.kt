/*
 * target and extra arrive untyped. For type 1, onClick casts target to the String id handed to
 * AdManager and extra to the Guide4Activity; other types do nothing. After logging
 * Guide4PageClick, it either opens MainActivity itself or leaves that step to NextScreenAfterAd
 * once AdManager is done.
 */
package ui.media

import android.view.View
import androidx.activity.result.NextScreenAfterAd
import app.binding.ActivityGuide4Binding
import com.blankj.utilcode.util.ActivityUtils
import com.teltatra.desktoppet.bidding.AdManager
import com.teltatra.desktoppet.bidding.RemoteConfig
import com.teltatra.desktoppet.bidding.utils.EventLogger
import com.teltatra.desktoppet.ui.guide.Guide4Activity
import com.teltatra.desktoppet.ui.main.MainActivity

/**
 * The next button of the last guide page: the main screen follows the interstitial (none when
 * bidding is on). [type] 1 is the only kind.
 */
class Guide4ClickListener(
    private val target: Any,
    private val extra: Any,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            1 -> {
                val id = target as String
                val activity = extra as Guide4Activity
                EventLogger.sendEvent("Guide4PageClick")
                if (RemoteConfig.isBiddingEnabled()) {
                    ActivityUtils.startActivity(MainActivity::class.java)
                    activity.finish()
                } else {
                    // The remote guideWaitLoad flag chooses between showing the ad with a loading
                    // state on the page's button and calling updateAd on the interstitial. Both
                    // paths get the same NextScreenAfterAd.
                    if (RemoteConfig.config.optBoolean("guideWaitLoad")) {
                        AdManager.showWithLoading(id, activity, (activity.binding as ActivityGuide4Binding).button, NextScreenAfterAd(activity, 14))
                    } else {
                        AdManager.getInterstitial(activity).updateAd(id, activity, NextScreenAfterAd(activity, 14))
                    }
                }
            }
        }
    }
}
