package app.iap

import com.android.billingclient.api.SkuDetails

object PriceComparator : (SkuDetails, SkuDetails) -> Int {
    override fun invoke(p1: SkuDetails, p2: SkuDetails): Int {
        val microPrice1 = p1.b.optLong("price_amount_micros")
        val microPrice2 = p2.b.optLong("price_amount_micros")
        return if (microPrice1 - microPrice2 > 0) 1 else -1
    }
}
