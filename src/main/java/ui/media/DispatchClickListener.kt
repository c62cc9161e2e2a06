/*
 * Routes clicks for three screens through one listener: type picks the branch, and target and
 * extra are cast to the types that branch expects. Type 0 is the listener ImageAdapter attaches to
 * each cell; it hands the clicked MediaInfo back to that adapter's callbacks. Type 1 advances the
 * guide screen, either directly or after an ad whose close continuation moves on. Any other type
 * shows the hide confirmation dialog on the main screen.
 */
package ui.media

import android.view.View
import androidx.activity.result.NextScreenAfterAd
import androidx.activity.result.NextGuideAfterAd
import com.blankj.utilcode.util.ActivityUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.binding.ActivityGuide3Binding
import app.main.listeners.HideConfirmAction
import com.teltatra.desktoppet.bidding.AdManager
import com.teltatra.desktoppet.bidding.RemoteConfig
import com.teltatra.desktoppet.bidding.utils.EventLogger
import com.teltatra.desktoppet.data.vo.MediaInfo
import ui.dialog.HideBuddyDialog
import com.teltatra.desktoppet.ui.guide.Guide3Activity
import com.teltatra.desktoppet.ui.guide.Guide4Activity
import com.teltatra.desktoppet.ui.main.MainActivity

// Shared click listener; [type] selects how [target] and [extra] are handled
class DispatchClickListener(
    private val target: Any,
    private val extra: Any,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val mediaInfo = target as MediaInfo
                val adapter = extra as ImageAdapter
                // The path "take photo" marks the placeholder cell, the same check ImageAdapter
                // uses to show the camera drawable.
                if (mediaInfo.path == "take photo") {
                    // Both callbacks are nullable; when the matching one is unset, the click has
                    // no effect.
                    adapter.onTakePhotoClick?.invoke()
                } else {
                    adapter.onImageClick?.invoke(mediaInfo)
                }
            }

            1 -> {
                // In this branch target is the ad id string passed to AdManager, not a media item.
                val id = target as String
                val activity = extra as Guide3Activity
                EventLogger.sendEvent("Guide3PageClick")
                // When bidding is enabled, no ad is shown here; the guide moves straight to
                // Guide4Activity and this screen finishes.
                if (RemoteConfig.isBiddingEnabled()) {
                    ActivityUtils.startActivity(Guide4Activity::class.java)
                    activity.finish()
                } else {
                    // The remote guideWaitLoad flag chooses between showing the ad with a loading
                    // state on the guide button and updating the interstitial ad.
                    if (RemoteConfig.config.optBoolean("guideWaitLoad")) {
                        AdManager.showWithLoading(
                            id = id,
                            fragmentActivity = activity,
                            button = (activity.binding as ActivityGuide3Binding).button,
                            onClose = NextScreenAfterAd(activity, 13)
                        )
                    } else {
                        AdManager.getInterstitial(activity).updateAd(
                            id,
                            activity,
                            NextGuideAfterAd(activity, 11)
                        )
                    }
                }
            }

            else -> {
                val activity = target as MainActivity
                val behavior = extra as BottomSheetBehavior<*>
                // The table click is logged with argument 0 before the dialog appears.
                activity.logPetTableClick(0)
                HideBuddyDialog(activity).apply {
                    // The confirm action gets both the activity and the bottom sheet behavior, so
                    // confirming can act on the sheet.
                    onConfirm = HideConfirmAction(activity, behavior)
                }.show()
            }
        }
    }
}
