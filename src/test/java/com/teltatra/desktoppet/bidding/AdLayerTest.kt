/*
 * Exercises the ad layer under Robolectric, with AdHostActivity as the calling screen. Most tests
 * build it through host(), which idles the main looper first so the SDKs' ready state has been
 * delivered. They then drive AdManager, CascadeAds, MaxIntAd or RewardedAdManager and idle again
 * for the posted callbacks. Assertions cover the ShowCallback results, the button's state, the
 * native cards in flNative, AppLifecycleTracker.adShowing and events received on StubServer's e
 * path.
 */
package com.teltatra.desktoppet.bidding

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.hiplay.pet.R
import ads.RewardedAdManager
import com.teltatra.desktoppet.bidding.adapter.max.MaxAdapter
import com.teltatra.desktoppet.bidding.adapter.max.MaxIntAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.koin.core.context.stopKoin
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import com.teltatra.desktoppet.startProviders
import stubserver.StubServer
import java.time.Duration

/** A plain screen with a button and a native-ad container, standing for the app's screens. */
class AdHostActivity : AppCompatActivity() {
    lateinit var button: Button
    lateinit var flNative: FrameLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so AppCompat finds an AppCompat theme when it
        // sets up the window.
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        button = Button(this).apply { text = "Next" }
        // flNative starts GONE, so a visible container after a load shows that a card was placed.
        flNative = FrameLayout(this).apply { visibility = View.GONE }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(button)
            addView(flNative)
        })
    }
}

/** The ad layer on the stand-in ad SDKs, as the app's screens call it. */
@RunWith(RobolectricTestRunner::class)
class AdLayerTest {
    @After
    fun stopKoinAfterTest() {
        stopKoin()
    }

    @After
    fun noVip() = RemoteConfig.setVip(false) // the setting outlives the test's application

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    private fun screen(): AdHostActivity = host().setup().get()

    private fun host(): ActivityController<AdHostActivity> {
        idle() // the SDKs report ready through LiveData posted to the main thread
        return Robolectric.buildActivity(AdHostActivity::class.java)
    }

    @Test
    fun tapShowsInterstitialThenRunsCallback() {
        val activity = screen()
        val results = mutableListOf<Boolean>()
        // onClose receives true when the interstitial was shown and closed.
        AdManager.showWithLoading(id = "intTest", fragmentActivity = activity, button = activity.button,
            onClose = ShowCallback { results.add(it) })
        idle()
        assertEquals(listOf(true), results)
        // The button ends enabled and keeps its original text.
        assertTrue(activity.button.isEnabled)
        assertEquals("Next", activity.button.text.toString())
        assertFalse(AppLifecycleTracker.instance.adShowing)
        // The impression and the revenue reach the event server (each event on its own thread).
        val deadline = System.currentTimeMillis() + 5000
        fun sent(event: String) = StubServer.received("e").any { "\"$event\"" in it && "intTest" in it }
        // Polls every 50 ms for up to 5 s, until both events tagged intTest have been seen.
        while (!(sent("imp") && sent("adRevenue")) && System.currentTimeMillis() < deadline) Thread.sleep(50)
        assertTrue(sent("imp") && sent("adRevenue"))
    }

    @Test
    fun interstitialFallsBackToTheOtherUnitWhenTheBestShowsNothing() {
        // The providers include androidx startup, which the process lifecycle behind the
        // foreground checks below depends on.
        startProviders()
        val controller = host().setup()
        val activity = controller.get()
        val interstitial = AdManager.getInterstitial(activity)
        // load(null) loads without a callback; isLoaded then reports whether an ad is ready.
        interstitial.load(null)
        idle()
        assertTrue(interstitial.isLoaded)
        // The AdMob unit shows only in the foreground: in the background it refuses, MAX shows.
        controller.pause().stop()
        idle()
        val results = mutableListOf<Boolean>()
        interstitial.showWithFallback("intTest", activity) { results.add(it) }
        idle()
        // A single true means another unit showed after the refusal.
        assertEquals(listOf(true), results)
    }

    @Test
    fun rewardedClosedBeforeTheEndAnswersNotRewarded() {
        val activity = screen()
        val results = mutableListOf<Boolean>()
        // The SDK dismisses the ad without a reward.
        val admob = RewardedAdManager(activity.getString(R.string.admob_rew))
        admob.load(null)
        admob.showCallback = ShowCallback { results.add(it) }
        // Calling the dismissal callback directly, with no reward delivered before it, makes the
        // callback answer false.
        admob.contentCallback.onAdDismissedFullScreenContent()
        assertEquals(listOf(false), results)
    }

    @Test
    fun cascadeAdsLoadsItsNativeCardOnResume() {
        // The screen is only created, not resumed, so no card may load yet.
        val controller = Robolectric.buildActivity(AdHostActivity::class.java).create()
        val activity = controller.get()
        CascadeAds(activity, activity, "natCascade", activity.flNative, R.layout.max_native_l_2)
        assertEquals(0, activity.flNative.childCount)
        // Resuming starts the load, and idling delivers the loaded card.
        controller.start().resume()
        idle()
        assertEquals(1, activity.flNative.childCount)
        assertEquals(View.VISIBLE, activity.flNative.visibility)
    }

    @Test
    fun aNativeCardAskedForBeforeTheSdkIsReadyLoadsOnceItIs() {
        MaxAdapter.sdkReady.value = false // the SDK has not reported ready yet
        try {
            val controller = Robolectric.buildActivity(AdHostActivity::class.java).create()
            val activity = controller.get()
            AdManager.loadNative("natTest", activity, activity.flNative, R.layout.max_native_l_0, R.string.max_nat)
            controller.start().resume()
            MaxAdapter.sdkReady.value = true // as MaxInitListener reports it
            idle()
            assertEquals(1, activity.flNative.childCount)
        } finally {
            // Restored in finally so that a failing assertion does not leave later tests with an
            // SDK that is not ready.
            MaxAdapter.sdkReady.value = true
        }
    }

    @Test
    fun aNativeCardThatArrivesAfterItsScreenIsGoneIsNotShown() {
        val controller = host().setup()
        val activity = controller.get()
        AdManager.loadNative("natTest", activity, activity.flNative, R.layout.max_native_l_0, R.string.max_nat)
        // The screen is destroyed before idling delivers the load's result, so the late card is
        // dropped.
        controller.pause().stop().destroy()
        idle()
        assertEquals(0, activity.flNative.childCount)
    }

    @Test
    fun aShowBeforeTheLoadEndsKeepsTheLoadersCallback() {
        val activity = screen()
        val loaded = mutableListOf<Boolean>()
        val ad = MaxIntAd(activity, R.string.max_int, true)
        ad.load { loaded.add(it) }
        ad.show("intTest", activity, null) // not ready yet: it loads again, with no callback
        idle()
        // One entry: the loader's callback survives the reload that show triggered and fires once.
        assertEquals(listOf(true), loaded)
    }

    @Test
    fun vipSeesNoAdsButCallbacksStillRun() {
        RemoteConfig.setVip(true)
        val activity = screen()
        val results = mutableListOf<Boolean>()
        AdManager.showWithLoading("intTest", activity, activity.button) { results.add(it) }
        idle()
        // For a VIP the interstitial answers false and the button is re-enabled, no native card is
        // added, and the rewarded ad answers false at once, without idling.
        assertEquals(listOf(false), results)
        assertTrue(activity.button.isEnabled)
        AdManager.loadNative("natTest", activity, activity.flNative, R.layout.max_native_l_0, R.string.max_nat)
        idle()
        assertEquals(0, activity.flNative.childCount)
        AdManager.getRewardedAd(activity).show("rewBuddyDetails", activity) { results.add(it) }
        assertEquals(listOf(false, false), results)
    }

    @Test
    fun openAdShowsOnlyInTheForeground() {
        startProviders()
        // Only created, so the screen is not yet in the foreground for the first show.
        val controller = host().create()
        val activity = controller.get()
        val openAd = AdManager.getOpenAd()
        openAd.load(null)
        idle()
        val results = mutableListOf<Boolean>()
        openAd.show("opnAppOpen", activity) { results.add(it) }
        controller.start().resume()
        openAd.show("opnAppOpen", activity) { results.add(it) }
        // The first show is refused in the background; the second, after resume, is shown.
        assertEquals(listOf(false, true), results)
        assertFalse(AppLifecycleTracker.instance.adShowing)
        idle() // the reload after the show answers, as in a live process
    }
}
