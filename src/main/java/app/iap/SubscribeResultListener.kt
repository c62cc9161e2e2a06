/*
 * Reacts to a billing result by granting VIP, showing a success toast and closing the purchase
 * screen when the subscription went through.
 */
package app.iap

import android.content.res.Resources
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.teltatra.desktoppet.bidding.RemoteConfig
import com.teltatra.desktoppet.bidding.utils.BillingConnector
import com.teltatra.desktoppet.ui.iap.IAPActivity
import com.hiplay.pet.R

class SubscribeResultListener(val activity: IAPActivity) :
        BillingConnector.ResultListener {
    override fun onComplete(code: Int, result: Int) {
        // Only code 0 with result 1 counts as success; every other combination is ignored
        // silently.
        if (code == 0) {
            if (result == 1) {
                if (!RemoteConfig.isVip()) RemoteConfig.setVip(true)
                // Resolve the message text, falling back to the resource id when it is missing
                var text: String? = try {
                    Utils.getApp().getString(R.string.subscribe_success)
                } catch (e: Resources.NotFoundException) {
                    e.printStackTrace()
                    R.string.subscribe_success.toString()
                }
                // Guards the toast against a null or empty message by substituting placeholder
                // text.
                if (text == null) {
                    text = "toast null"
                } else if (text.length == 0) {
                    text = "toast nothing"
                }
                ToastUtils.showShort(text)
                // The screen closes only after the VIP flag has been set.
                activity.finish()
            }
        }
    }
}
