package androidx.work.impl.model

import com.teltatra.desktoppet.bidding.RemoteConfig
import com.teltatra.desktoppet.bidding.utils.BillingConnector

/**
 * Implements several small callbacks; [kind] selects which behaviour each one uses.
 */
class a_2(@JvmField val kind: Int) : BillingConnector.QueryCallback {

    override fun onPurchaseResult(state: Int, purchased: Boolean) {
        // Premium (VIP) is on only when purchased is true and state is 1, and otherwise cleared.
        // It writes only when the stored flag differs.
        when (kind) {
            else -> {
                if (purchased && state == 1) {
                    if (!RemoteConfig.isVip()) {
                        RemoteConfig.setVip(true)
                    }
                } else if (RemoteConfig.isVip()) {
                    RemoteConfig.setVip(false)
                }
            }
        }
    }
}
