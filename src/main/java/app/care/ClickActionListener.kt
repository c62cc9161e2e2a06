/*
 * Handles clicks for several screens through one listener: actionId picks a branch, and each
 * branch casts target to the screen type it expects, so pairing an id with the wrong target throws
 * ClassCastException. Depending on the branch, it logs events, starts the next screen and finishes
 * the current one, starts a subscription purchase, or shows an interstitial first according to
 * remote config.
 */
package app.care

import android.os.Bundle
import android.view.KeyEvent
import android.view.View

import com.android.billingclient.api.SkuDetails
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import com.teltatra.desktoppet.bidding.RemoteConfig
import com.teltatra.desktoppet.bidding.utils.BillingConnector
import com.teltatra.desktoppet.bidding.utils.BillingFlowLauncher
import com.teltatra.desktoppet.bidding.utils.EventLogger
import com.teltatra.desktoppet.ui.action.FinishActivity
import com.teltatra.desktoppet.ui.iap.IAPActivity
import com.teltatra.desktoppet.ui.main.MainActivity
import com.teltatra.desktoppet.ui.task.BeginnerTask3Activity
import com.teltatra.desktoppet.ui.task.BeginnerTask4Activity
import com.teltatra.desktoppet.ui.transfer.TransferActivity
import com.teltatra.desktoppet.ui.vote.VoteFinishActivity

import app.iap.SubscribeResultListener
import app.pet.ui.OperateBar


class ClickActionListener(
    private val target: KeyEvent.Callback,
    private val actionId: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Ids 0, 6, 9 and 11 have their own branches; every other id falls through to the
        // OperateBar branch.
        when (actionId) {
            0 -> {
                val activity = target as FinishActivity
                val bundle = Bundle().apply { putInt("button", 1) }
                EventLogger.logEvent("CareFinishPageClick", bundle)
                ActivityUtils.startActivity(MainActivity::class.java)
                activity.finish()
            }
            6 -> {
                val activity = target as IAPActivity
                val skuAdapter = activity.skuAdapter
                // selectedPosition must be a valid index into the adapter data, and that item must
                // be a SkuDetails; a failure here throws before the try block.
                val sku = skuAdapter.data[skuAdapter.selectedPosition] as SkuDetails
                try {
                    // The purchase listener is a shared field on BillingConnector, so it is set
                    // before connecting, and each click replaces it with one bound to this
                    // activity.
                    BillingConnector.purchaseListener = SubscribeResultListener(activity)
                    BillingConnector.startConnection(BillingFlowLauncher(activity, sku))
                } catch (e: Exception) {
                    // Errors while starting the connection are only printed; the user sees no
                    // message.
                    e.printStackTrace()
                }
            }
            9 -> {
                val activity = target as BeginnerTask3Activity
                EventLogger.logEvent("Mission3PageClick")
                // With bidding enabled, no interstitial is shown here, and the user goes straight
                // to task 4.
                if (!RemoteConfig.isBiddingEnabled()){
                    // beginWaitLoad selects showWithLoading, bound to the button, over a plain
                    // showWithFallback.
                    if (RemoteConfig.config.optBoolean("beginWaitLoad")){
                        activity.cascadeAds.showWithLoading(
                            "intBegTask3",
                            activity.vb.button,
                            {
                                ActivityUtils.startActivity(BeginnerTask4Activity::class.java)
                                activity.finish()
                            }
                        )
                    } else {
                        activity.cascadeAds.showWithFallback(
                            "intBegTask3",
                            {
                                ActivityUtils.startActivity(BeginnerTask4Activity::class.java)
                                activity.finish()
                            }
                        )
                    }
                } else {
                    ActivityUtils.startActivity(BeginnerTask4Activity::class.java)
                    activity.finish()
                }
            }
            11 -> {
                (target as VoteFinishActivity).finish()
            }
            else -> {
                (target as OperateBar).togglePlayPause()
                ActivityUtils.startActivity(
                    TransferActivity.Starter.createIntent(
                        Utils.getApp(), 0, 1
                    )
                )
            }
        }
    }
}
