/*
 * Routes a click to one of three flows by kind: a guide-page continue button that may show an ad
 * before advancing, a pet list item that picks between a tutorial, the adapter's pet callback or
 * its refresh callback, and a main-screen action that shows the current pet once overlay drawing
 * is allowed and then hides the bottom sheet. target and extra are cast per kind, so each kind
 * must be built with matching argument types or onClick throws ClassCastException.
 */
package app.ui.listener

import android.os.Build
import android.provider.Settings
import android.view.View
import androidx.activity.result.NextGuideAfterAd
import androidx.fragment.app.NextPageAfterAd
import app.buddy.ui.PetItemAdapter
import app.config.AppConfig
import app.main.listeners.OverlayPermissionAction
import com.blankj.utilcode.util.ActivityUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.teltatra.desktoppet.bidding.AdManager
import com.teltatra.desktoppet.bidding.RemoteConfig
import com.teltatra.desktoppet.bidding.utils.EventLogger
import com.teltatra.desktoppet.data.entity.Pet
import com.teltatra.desktoppet.ui.guide.Guide2Activity
import com.teltatra.desktoppet.ui.guide.Guide3Activity
import com.teltatra.desktoppet.ui.main.MainActivity
import com.teltatra.desktoppet.ui.task.BeginnerTask1Activity
import ui.dialog.AuthorizeDialog

// kind selects which of the shared click handlers this instance performs
class ViewClickListener(
    val target: Any,
    val extra: Any,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val tag = target as String
                val activity = extra as Guide2Activity

                EventLogger.sendEvent("Guide2PageClick")

                // With bidding off an ad is shown first and its follow-up callback moves on; with
                // bidding on the next guide page opens at once.
                if (!RemoteConfig.isBiddingEnabled()) {

                    // guideWaitLoad chooses a loading flow tied to the binding's button over
                    // showing an interstitial immediately.
                    if (RemoteConfig.getConfig().optBoolean("guideWaitLoad")) {

                        activity.binding.apply {
                            AdManager.showWithLoading(tag, activity, button, NextGuideAfterAd(activity, 10))
                        }

                    } else {
                        AdManager.getInterstitial(activity).show(tag, activity, NextPageAfterAd(activity, 12))
                    }
                } else {

                    ActivityUtils.startActivity(Guide3Activity::class.java)
                    // Finishing removes this guide page so back navigation skips it.
                    activity.finish()

                }
            }

            1 -> {
                val pet = target as Pet
                val petItemAdapter = extra as PetItemAdapter
                // The tutorial wins over every other branch: it opens only for pet id 1 while the
                // second beginner task is unfinished and the training flag holds.
                if (
                    !AppConfig.isFinishBeginnerTask2
                    && pet.id == 1
                    && RemoteConfig.getFlag("training", null, true)
                ) {
                    ActivityUtils.startActivity(BeginnerTask1Activity::class.java)
                } else if (RemoteConfig.isVip()) {
                    val onPetClick = petItemAdapter.onPetClick
                    if (onPetClick != null) {
                        onPetClick.invoke(pet)
                    }
                } else {
                    if (pet.isVip) {
                        // For a VIP pet tapped by a non-VIP user, the iap flag swaps selection for
                        // onRefresh.
                        if (RemoteConfig.getFlag("iap", null, false)) {

                            val onRefresh = petItemAdapter.onRefresh
                            if (onRefresh != null) {
                                onRefresh.invoke()
                            }
                        } else {
                            val onPetClick2 = petItemAdapter.onPetClick
                            if (onPetClick2 != null) {
                                onPetClick2.invoke(pet)
                            }
                        }
                    } else {
                        val onPetClick3 = petItemAdapter.onPetClick
                        if (onPetClick3 != null) {
                            onPetClick3.invoke(pet)
                        }
                    }
                }
            }

            else -> {
                val mainActivity = target as MainActivity
                val bottomSheetBehavior = extra as BottomSheetBehavior<*>

                // Overlay permission is checked at runtime only from API 23; older versions show
                // the pet directly.
                if (Build.VERSION.SDK_INT >= 23) {
                    if (Settings.canDrawOverlays(mainActivity)) {
                        mainActivity.activePetViewModel.showPet(mainActivity.currentPetId)
                    } else {
                        AuthorizeDialog(mainActivity).apply {
                            onConfirm = OverlayPermissionAction(mainActivity)
                            show()
                        }
                    }
                } else {
                    mainActivity.activePetViewModel.showPet(mainActivity.currentPetId)
                }
                // Runs on every path, including when the permission dialog is shown instead of the
                // pet.
                mainActivity.hideBottomSheet(bottomSheetBehavior)
            }
        }
    }
}
