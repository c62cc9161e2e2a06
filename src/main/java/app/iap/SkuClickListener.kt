/*
 * Selects the tapped row: stores its position, redraws all rows so only it shows selected, then
 * reports its SKU.
 */
package app.iap

import android.view.View
import com.android.billingclient.api.SkuDetails

class SkuClickListener(
    val adapter: SkuAdapter,
    val position: Int,
    val sku: SkuDetails
) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.selectedPosition = position
        adapter.notifyDataSetChanged()
        adapter.onSkuSelected?.invoke(sku)
    }
}
