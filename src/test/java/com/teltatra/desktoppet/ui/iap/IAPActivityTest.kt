/*
 * Tests the purchase screen against TestStoreClient, which is set as
 * BillingConnector.billingClient before each screen is built. ProductDetailsQueryTask fills
 * BillingConnector.skuDetailsCache, and the screen lists that cache sorted by price. When the
 * cache is empty, the screen runs the query itself and finishes. PurchaseListener handles a
 * delivered purchase by acknowledging its token and turning VIP on, and a later query sets VIP
 * from whatever purchases the store reports.
 */
package com.teltatra.desktoppet.ui.iap

import com.teltatra.desktoppet.data.waitFor
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hiplay.pet.R
import com.teltatra.desktoppet.bidding.RemoteConfig
import com.teltatra.desktoppet.bidding.utils.BillingConnector
import com.teltatra.desktoppet.bidding.utils.ProductDetailsQueryTask
import com.teltatra.desktoppet.bidding.utils.PurchaseListener
import com.teltatra.desktoppet.bidding.utils.TestStoreClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.After
import org.junit.Test
import org.koin.core.context.stopKoin
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The purchase screen with the test's own store client (the billing stand-in answers unpaid). */
@RunWith(RobolectricTestRunner::class)
class IAPActivityTest {
    @After
    fun stopKoinAfterTest() {
        stopKoin()
    }

    /**
     * Prices are in micros, so 1 990 000 shows as $1.99; only weekly has an intro price, $0.99.
     */
    private val weekly = TestStoreClient.sku("weekly", 1_990_000, "$0.99")
    /**
     * An empty intro string makes the row repeat the full price, giving $4.99 then $4.99.
     */
    private val monthly = TestStoreClient.sku("monthly1", 4_990_000, "")
    private val yearly = TestStoreClient.sku("yearly", 29_990_000, "")
    /**
     * Its name is not among the subscriptions the screen lists, so it is absent from the rows
     * below.
     */
    private val other = TestStoreClient.sku("lifetime", 1_000_000, "")

    @Before
    fun reset() = TestStoreClient.reset()

    private fun rowTexts(activity: IAPActivity): List<String> {
        val list = activity.requireViewById<RecyclerView>(R.id.rv_sku)
        // An exact width with an unspecified height (spec 0), then a fixed layout, so the
        // RecyclerView binds its rows before they are read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        list.layout(0, 0, 1080, 2000)
        return (0 until list.childCount).map {
            val row = list.getChildAt(it)
            // Row text is the price, a space, then the then-price text.
            row.requireViewById<TextView>(R.id.tv_price).text.toString() + " " +
                row.requireViewById<TextView>(R.id.tv_then_price).text
        }
    }

    @Test
    fun listsTheClientsSubscriptionsByPriceWithIntroPrices() {
        BillingConnector.billingClient = TestStoreClient(listOf(yearly, other, weekly, monthly), emptyList())
        // The query fills skuDetailsCache before the screen is built.
        ProductDetailsQueryTask(androidx.work.impl.model.a_2(16)).run()

        val activity = Robolectric.buildActivity(IAPActivity::class.java).setup().get()

        assertEquals(
            listOf("$0.99 then $1.99 / weekly", "$4.99 then $4.99 / monthly1", "$29.99 then $29.99 / yearly"),
            rowTexts(activity)
        )
        assertFalse(activity.isFinishing)
    }

    @Test
    fun withNoProductsItQueriesAndCloses() {
        BillingConnector.billingClient = TestStoreClient(listOf(weekly), emptyList())

        val activity = Robolectric.buildActivity(IAPActivity::class.java).setup().get()
        // With no cache, the screen starts the query itself; the wait ends once the query has
        // filled the cache.
        waitFor { BillingConnector.skuDetailsCache != null }

        assertTrue(activity.isFinishing)
        assertEquals(listOf(weekly), BillingConnector.skuDetailsCache)
    }

    @Test
    fun tapLaunchesTheFlowAndTheDeliveredPurchaseTurnsVipOn() {
        val store = TestStoreClient(listOf(weekly, monthly), emptyList())
        BillingConnector.billingClient = store
        // The cache holds monthly before weekly, but display sorts by price, so child 1 is the
        // monthly row.
        BillingConnector.skuDetailsCache = mutableListOf(monthly, weekly)
        val activity = Robolectric.buildActivity(IAPActivity::class.java).setup().get()
        rowTexts(activity)

        activity.requireViewById<RecyclerView>(R.id.rv_sku).getChildAt(1).performClick()
        assertEquals(monthly, store.launched)
        // Launching the flow alone does not grant VIP.
        assertFalse(RemoteConfig.isVip())

        // the store's answer, as the test delivers it
        PurchaseListener().onPurchasesUpdated(TestStoreClient.result(0), listOf(TestStoreClient.purchase("monthly1")))
        // Result code 0 is a success; the listener acknowledges the purchase's token, turns VIP on
        // and the screen finishes.
        assertEquals("tok-monthly1", store.acknowledged)
        assertTrue(RemoteConfig.isVip())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun restoreSetsVipFromTheStoresAnswer() {
        val store = TestStoreClient(listOf(weekly), listOf(TestStoreClient.purchase("weekly")))
        BillingConnector.billingClient = store
        ProductDetailsQueryTask(androidx.work.impl.model.a_2(16)).run()
        assertTrue(RemoteConfig.isVip())
        // The restore also acknowledges the found purchase's token.
        assertEquals("tok-weekly", store.acknowledged)

        BillingConnector.billingClient = TestStoreClient(listOf(weekly), emptyList())
        ProductDetailsQueryTask(androidx.work.impl.model.a_2(16)).run()
        // A second query with no purchases turns VIP off again, so VIP follows the latest answer.
        assertFalse(RemoteConfig.isVip())
    }
}
