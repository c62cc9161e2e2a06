/*
 * Orders SkuDetails ascending by price in micros, so the cheaper product compares as smaller.
 */
package app.iap

import com.android.billingclient.api.SkuDetails

object PriceComparator : (SkuDetails, SkuDetails) -> Int {
    override fun invoke(p1: SkuDetails, p2: SkuDetails): Int {
        val microPrice1 = p1.priceAmountMicros
        val microPrice2 = p2.priceAmountMicros
        return microPrice1.compareTo(microPrice2)
    }
}
