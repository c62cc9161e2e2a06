/*
 * Handles taps on the detail screen's adopt and status controls, picking a path by the action
 * value fixed at construction. Action 0 and every value other than 1 set activity.authStep, then
 * either load an interstitial whose callback runs afterwards or, when overlay permission is
 * missing, show AuthorizeDialog with a confirm handler that requests it. Action 1 calls
 * onUnlockClick(false).
 */
package app.buddy.ui

import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import databinding.ActivityBuddyDetailBinding
import app.config.AppConfig
import com.teltatra.desktoppet.bidding.utils.EventLogger
import ui.dialog.AuthorizeDialog
import com.teltatra.desktoppet.ui.list.BuddyDetailActivity

/**
 * 处理BuddyDetailActivity中领养按钮点击事件的处理器
 */
class DetailAdoptClickListener(val activity: BuddyDetailActivity, val action: Int) : 
    View.OnClickListener {
    
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val args = Bundle()
                args.putString("button", "adopt")
                
                // 记录事件
                EventLogger.logEvent("PetInfoPageClick")
                
                // Set before any branch, so the step is recorded even when the dialog appears
                // instead of the ad; the status path sets 1.
                activity.authStep = 0
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (Settings.canDrawOverlays(activity)) {
                        activity.loadInterstitial(null, callback = AdoptPetAction(activity))
                    } else if (!activity.overlayPermissionPending) {
                        val dialog = AuthorizeDialog(activity)
                        dialog.onConfirm = OverlayPermissionRequest(activity)
                        dialog.show()
                    } else {
                        // Permission is missing but a request is already pending, so the ad is
                        // loaded rather than showing the dialog again.
                        activity.loadInterstitial(null, callback = AdoptPetAction(activity))
                    }
                } else {
                    // Below API 23 overlay permission is granted at install, so no check is made.
                    activity.loadInterstitial(null, callback = AdoptPetAction(activity))
                }
                
                // 设置特殊标志
                val pet = activity.pet
                // Checked after the ad or dialog has started, so pet 8888 sets the flag whichever
                // branch ran.
                if (pet.id == 8888) {
                    AppConfig.adoptedDiy = true
                }
            }
            1 -> {
                activity.onUnlockClick(false)
            }
            else -> {
                // The cast throws ClassCastException if the activity's binding is any other type.
                val binding = activity.binding as ActivityBuddyDetailBinding
                activity.authStep = 1
                val button = binding.btnStatus
                
                // Unlike action 0, this path shows the dialog whenever permission is missing, with
                // no pending check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (Settings.canDrawOverlays(activity)) {
                        activity.loadInterstitial(button, callback = ShowPetCallback(activity))
                    } else {
                        val dialog = AuthorizeDialog(activity)
                        dialog.onConfirm = OverlayPermissionRequest(activity)
                        dialog.show()
                    }
                } else {
                    activity.loadInterstitial(button, callback = ShowPetCallback(activity))
                }
            }
        }
    }
}
