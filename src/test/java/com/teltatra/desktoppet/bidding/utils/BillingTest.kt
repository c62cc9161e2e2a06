/*
 * Checks the billing connector against a scripted store client under Robolectric. TestStoreClient
 * overrides every BillingClient call to answer at once with response code 0. It filters its
 * product list by type and id, and records the last launched details and the last acknowledged
 * token. Its reset() returns the connector's static fields to a fresh state and clears VIP before
 * each test. The tests either leave the client null so that setup fails, or install the fake
 * client and feed purchase updates straight into PurchaseListener, then check what reaches the
 * connector's result listener.
 */
package com.teltatra.desktoppet.bidding.utils

import android.app.Activity
import android.os.Looper
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.PriceChangeConfirmationListener
import com.android.billingclient.api.PriceChangeFlowParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryResponseListener
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import com.teltatra.desktoppet.bidding.RemoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.koin.core.context.stopKoin
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The store as the test answers it: connected, and it records what the app asks of it. */
class TestStoreClient(private val products: List<SkuDetails>, private val owned: List<Purchase>) : BillingClient() {
    /**
     * Set by launchBillingFlow to the single details carried by the flow params; it stays null
     * while no flow has been launched, so a test can assert that nothing was offered.
     */
    var launched: SkuDetails? = null
    /**
     * Token of the last acknowledged purchase; null means acknowledgePurchase was never reached.
     */
    var acknowledged: String? = null
    /**
     * Both this and isReady report a connected client, so nothing here simulates a dropped
     * connection.
     */
    override fun getConnectionState() = 2
    override fun isReady() = true
    /**
     * Finishes setup synchronously with code 0, so the listener runs inside startConnection rather
     * than on a later looper turn.
     */
    override fun startConnection(listener: BillingClientStateListener) =
        listener.onBillingSetupFinished(result(0))
    override fun endConnection() {}
    override fun isFeatureSupported(feature: String) = result(0)
    /**
     * Records the launched details; single() throws if the params carry none or more than one.
     */
    override fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        // 4.0.0 has no public getter for the chosen details; zzj() is the list of them
        launched = params.zzj().single()
        return result(0)
    }
    override fun queryPurchases(type: String): Purchase.PurchasesResult = Purchase.PurchasesResult(result(0), owned)
    override fun queryPurchasesAsync(type: String, listener: PurchasesResponseListener) =
        listener.onQueryPurchasesResponse(result(0), owned)
    /**
     * Answers only products whose type and sku both match the request; for example, a subs query
     * for [weekly] returns the weekly details, while an inapp query returns an empty list.
     */
    override fun querySkuDetailsAsync(params: SkuDetailsParams, listener: SkuDetailsResponseListener) =
        listener.onSkuDetailsResponse(result(0), products.filter { it.type == params.skuType && it.sku in params.skusList })
    override fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) {
        acknowledged = params.purchaseToken
        listener.onAcknowledgePurchaseResponse(result(0))
    }
    /**
     * Consume, price-change and history calls do nothing and never invoke their listeners.
     */
    override fun consumeAsync(params: ConsumeParams, listener: ConsumeResponseListener) {}
    override fun launchPriceChangeConfirmationFlow(a: Activity, p: PriceChangeFlowParams, l: PriceChangeConfirmationListener) {}
    override fun queryPurchaseHistoryAsync(type: String, listener: PurchaseHistoryResponseListener) {}

    companion object {
        /** The billing state of a new process (the connector keeps it in statics), and no VIP. */
        fun reset() {
            // Clears the client, listener and cached details and sets the application context, so
            // no test sees a client or listener left behind by an earlier one.
            BillingConnector.billingClient = null
            BillingConnector.purchaseListener = null
            BillingConnector.skuDetailsCache = null
            BillingConnector.appContext = RuntimeEnvironment.getApplication()
            RemoteConfig.setVip(false)
        }

        /**
         * Only the response code is set; the debug message stays at the builder default.
         */
        fun result(code: Int): BillingResult = BillingResult.newBuilder().setResponseCode(code).build()
        /**
         * Builds details from store-style JSON, always of type subs; the price is micros divided
         * by a million, so 1_990_000 gives "$1.99".
         */
        fun sku(id: String, micros: Long, intro: String) = SkuDetails(
            """{"productId":"$id","type":"subs","name":"$id","price":"$${micros / 1e6}",
               "price_amount_micros":$micros,"price_currency_code":"USD","introductoryPrice":"$intro"}"""
        )
        /**
         * Purchase JSON with order id GPA.<id>, token tok-<id> and acknowledged false, signed with
         * a fixed string; state 0 reads as purchased and 4 as pending.
         */
        fun purchase(id: String, state: Int = 0) = Purchase(
            """{"orderId":"GPA.$id","productId":"$id","purchaseState":$state,"purchaseToken":"tok-$id","acknowledged":false}""",
            "sig"
        )
    }
}

@RunWith(RobolectricTestRunner::class)
class BillingTest {
    @After
    fun stopKoinAfterTest() {
        stopKoin()
    }

    /**
     * A weekly subscription at 1.99 with a 0.99 introductory price, shared by both tests.
     */
    private val weekly = TestStoreClient.sku("weekly", 1_990_000, "$0.99")

    /**
     * The connector keeps its state in statics that outlive a test, so they are cleared before
     * every test.
     */
    @Before
    fun reset() = TestStoreClient.reset()

    /**
     * Drops the client after each test so a fake store cannot leak into the next one.
     */
    @After
    fun clear() {
        BillingConnector.billingClient = null
    }

    @Test
    fun withoutTheStoreSetupAnswersUnavailableAndNothingIsBought() {
        // With no client installed, setup is expected to fail once with BILLING_UNAVAILABLE and
        // false. The second startConnection, which carries a flow launcher, must start no activity
        // and grant no VIP.
        val answers = mutableListOf<Pair<Int, Boolean>>()
        BillingConnector.startConnection { code, ok -> answers += code to ok }
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The details are cached up front, so only the missing store can stop the launcher.
        BillingConnector.skuDetailsCache = listOf(weekly)
        BillingConnector.startConnection(BillingFlowLauncher(activity, weekly))
        // Runs anything posted to the main looper before the assertions.
        shadowOf(Looper.getMainLooper()).idle()

        // A single entry is expected: only the first call's lambda adds to answers.
        assertEquals(listOf(BillingClient.BillingResponseCode.BILLING_UNAVAILABLE to false), answers)
        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(RemoteConfig.isVip())
    }

    @Test
    fun cancelledOrPendingPurchaseReportsNotBought() {
        // The store owns nothing, so any acknowledgement could only come from the updates fed in
        // below.
        val store = TestStoreClient(listOf(weekly), emptyList())
        BillingConnector.billingClient = store
        val results = mutableListOf<Pair<Int, Int>>()
        BillingConnector.purchaseListener = BillingConnector.ResultListener { code, state -> results += code to state }

        // Code 1 is USER_CANCELED; with no purchases it is expected to reach the listener as code
        // 1 with state -1.
        PurchaseListener().onPurchasesUpdated(TestStoreClient.result(1), null)
        // pending (state 4) is not a purchase: nothing reported, nothing acknowledged
        PurchaseListener().onPurchasesUpdated(TestStoreClient.result(0), listOf(TestStoreClient.purchase("weekly", 4)))

        // Only the cancel is reported; the pending update adds nothing.
        assertEquals(listOf(1 to -1), results)
        assertNull(store.acknowledged)
    }
}
