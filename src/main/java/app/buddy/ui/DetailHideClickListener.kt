package app.buddy.ui

import android.os.Bundle
import android.view.View
import databinding.ActivityBuddyDetailBinding
import com.applovin.exoplayer2.a.HideDialogAfterAd
import com.teltatra.desktoppet.bidding.utils.EventLogger
import com.teltatra.desktoppet.ui.list.BuddyDetailActivity

/**
 * 处理BuddyDetailActivity中隐藏按钮点击事件的处理器
 */
class DetailHideClickListener(val activity: BuddyDetailActivity, val action: Int) : 
    View.OnClickListener {
    
    override fun onClick(v: View?) {
        // Action 0 logs PetInfoPageClick and then shows the ad with the loading anchored to the clicked button. Every
        // other action value calls onUnlockClick(true), whereas the adopt listener passes false.
        when (action) {
            0 -> {
                val args = Bundle()
                args.putString("button", "hide")
                
                // 记录事件并显示广告
                EventLogger.logEvent("PetInfoPageClick")
                activity.cascadeAds.showWithLoading(
                    "intBuddyDetails",
                    (activity.binding as ActivityBuddyDetailBinding).btnHide,
                    HideDialogAfterAd(activity, 7)
                )
            }
            else -> {
                activity.onUnlockClick(true)
            }
        }
    }
}
