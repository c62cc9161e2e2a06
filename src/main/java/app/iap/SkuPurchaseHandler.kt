package app.iap

import app.care.ClickActionListener
import com.android.billingclient.api.SkuDetails
import com.teltatra.desktoppet.ui.iap.IAPActivity

/** A tapped product starts its purchase (ClickActionListener branch 6). */
class NoOpSkuHandler(val activity: IAPActivity) : (SkuDetails) -> Unit {
    override fun invoke(p1: SkuDetails) {
        ClickActionListener(activity, 6).onClick(null)
    }
}
