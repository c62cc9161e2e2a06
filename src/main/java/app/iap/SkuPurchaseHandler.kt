/*
 * A product-tap callback for IAPActivity.
 */
package app.iap

import app.care.ClickActionListener
import com.android.billingclient.api.SkuDetails
import com.teltatra.desktoppet.ui.iap.IAPActivity

/** A tapped product starts its purchase (ClickActionListener branch 6). */
class SkuPurchaseHandler(val activity: IAPActivity) : (SkuDetails) -> Unit {
    /**
     * sku is never read, and onClick runs with a null view.
     */
    override fun invoke(sku: SkuDetails) {
        ClickActionListener(activity, 6).onClick(null)
    }
}
