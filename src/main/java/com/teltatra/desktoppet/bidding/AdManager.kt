/*
 * Hands out ad objects. Interstitial and rewarded ads are built once per activity and cached in
 * that activity's AdHolder; the app-open ad is one lazy instance for the whole process. BiddingAd
 * loads every unit it wraps and shows the loaded one with the highest bid, and Interstitial adds a
 * fallback show and a show-then-reload step. showWithLoading is the tap path: it shows at once
 * when an ad is ready. Otherwise it dims the button, starts a load and posts a timeout on the main
 * looper, giving both the same finished flag, pause observer and saved button state.
 */
package com.teltatra.desktoppet.bidding

import ads.AppOpenAdManager
import ads.InterstitialAdManager
import ads.RewardedAdManager
import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import com.hiplay.pet.R
import com.teltatra.desktoppet.App
import com.teltatra.desktoppet.bidding.adapter.max.MaxIntAd
import com.teltatra.desktoppet.bidding.adapter.max.MaxNativeAd
import com.teltatra.desktoppet.bidding.adapter.max.MaxRewardedAdapter
import com.teltatra.desktoppet.bidding.utils.LifecycleInstances
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The app's ad facade. Full-screen ads are kept per activity (AdHolder, dropped with the
 * activity's lifecycle); each is a MAX unit and an AdMob unit that bid against each other: the
 * loaded one with the higher bid shows.
 */
object AdManager {
    /** Counts bidding shows (MaxIntAd shows every second one). */
    @JvmField
    var showCount = 0

    /** Sum of the ad revenue paid in this process, in currency units. */
    @JvmField
    var revenue = 0.0

    /** How long showWithLoading waits for a load before it shows (or skips) anyway. */
    private const val LOAD_TIMEOUT_MS = 5000L

    /**
     * Built on first use, when App.instance can read the unit id string.
     */
    private val appOpenAd: BidAd by lazy { AppOpenAdManager(getApp().getString(R.string.admob_open)) }

    @JvmStatic
    fun getApp(): App = App.instance

    @JvmStatic
    fun getInterstitial(activity: Activity): Interstitial {
        val holder = holder(activity)
        // The first call for an activity builds the MAX and AdMob pair and stores it, so later
        // calls get the same object with its loaded state.
        return holder.interstitial ?: Interstitial(
            MaxIntAd(activity, R.string.max_int, true),
            InterstitialAdManager(activity.getString(R.string.admob_int))
        ).also { holder.interstitial = it }
    }

    @JvmStatic
    fun getOpenAd(): BidAd = appOpenAd

    @JvmStatic
    fun getRewardedAd(activity: Activity): BidAd {
        val holder = holder(activity)
        return holder.rewarded ?: BiddingAd(
            MaxRewardedAdapter(activity),
            RewardedAdManager(activity.getString(R.string.admob_rew))
        ).also { holder.rewarded = it }
    }

    @JvmStatic
    fun loadNative(
        placement: String,
        owner: LifecycleOwner?,
        container: ViewGroup,
        @LayoutRes layoutRes: Int,
        @StringRes unitRes: Int
    ) {
        MaxNativeAd(placement, owner, container, layoutRes, unitRes)
    }

    /**
     * Shows the interstitial for [id] on a tap: when none is ready, the button blinks and stays
     * disabled while one loads, for at most LOAD_TIMEOUT_MS; then the ad shows (or is skipped) and
     * [onClose] always hears the result, unless the screen was left meanwhile.
     */
    @JvmStatic
    fun showWithLoading(id: String, fragmentActivity: Activity, button: View?, onClose: ShowCallback?) {
        val ad = getInterstitial(fragmentActivity)
        if (ad.isLoaded) {
            ad.show(id, fragmentActivity, onClose)
            return
        }
        // The activity must be an AppCompatActivity, for its lifecycle; a plain Activity throws
        // ClassCastException here.
        val activity = fragmentActivity as AppCompatActivity
        var reveal: ViewRevealCallback? = null
        if (button != null) {
            val blink = AlphaAnimation(1f, 0.3f).apply {
                duration = 500
                repeatMode = Animation.REVERSE
                repeatCount = Animation.INFINITE
            }
            val text = (button as? TextView)?.text
            // The button's enabled state, visibility and text are captured before the lines below
            // change them.
            reveal = ViewRevealCallback(blink, button, button.isEnabled, button.visibility, text)
            button.isEnabled = false
            (button as? TextView)?.setText(R.string.ad_loading)
            button.startAnimation(blink)
        }
        // The paused flag is fed by an observer on the activity's lifecycle; the observer is also
        // passed on, so the timeout task and the load callback both have it.
        val paused = AtomicBoolean(false)
        val pauseObserver = PauseStateObserver(paused)
        activity.lifecycle.addObserver(pauseObserver)
        val finished = AtomicBoolean(false)
        val handler = Handler(Looper.getMainLooper())
        // The timeout is posted before the load starts, so it is already armed even if load
        // answers at once.
        handler.postDelayed(
            AdTimeoutTask(finished, activity, pauseObserver, paused, reveal, ad, id, fragmentActivity, onClose),
            LOAD_TIMEOUT_MS
        )
        ad.load(TimeoutAdCallback(finished, handler, activity, pauseObserver, paused, reveal, ad, id, fragmentActivity, onClose))
    }

    @JvmStatic
    fun logRevenue(value: Double) {
        // Only the in-memory total changes, so it starts again at 0.0 in each new process.
        revenue += value
    }

    /**
     * The activity must be a LifecycleOwner, and LifecycleInstances must hand back an AdHolder for
     * its lifecycle.
     */
    private fun holder(activity: Activity): AdHolder =
        LifecycleInstances.getOrCreate((activity as LifecycleOwner).lifecycle) as AdHolder

    /** The full-screen ads of one activity. */
    class AdHolder {
        var interstitial: Interstitial? = null
        var rewarded: BidAd? = null
    }

    /**
     * Several units of one format: loads them all, shows the loaded one with the highest bid.
     */
    open class BiddingAd(private vararg val ads: BidAd) : BidAd {
        /**
         * True when at least one wrapped unit is loaded.
         */
        override fun isLoaded(): Boolean = ads.any { it.isLoaded }

        /**
         * Takes the maximum over all units, loaded or not; an unloaded unit bids 0 under BidAd's
         * contract.
         */
        override fun getBid(): Double = ads.maxOf { it.bid }

        /** [callback] hears true as soon as one unit loaded, false once all failed. */
        override fun load(callback: LoadCallback?) {
            // Example with two units where MAX loads and AdMob fails. If MAX answers first, the
            // callback hears true and the later failure is dropped. If AdMob fails first, pending
            // drops to 1 and nothing is reported until MAX's true arrives. Only when both fail
            // does the callback hear false.
            var pending = ads.size
            // Keeps the callback to a single call, even when several units load.
            var answered = false
            for (ad in ads) {
                ad.load { loaded ->
                    pending--
                    if (!answered && (loaded || pending == 0)) {
                        answered = true
                        callback?.onLoaded(loaded)
                    }
                }
            }
        }

        override fun show(tag: String, activity: Activity, callback: ShowCallback?) {
            val best = best()
            // Nothing loaded: the callback hears false at once, and a fresh load with no listener
            // starts for next time.
            if (best == null) {
                callback?.onResult(false)
                load(null)
                return
            }
            best.show(tag, activity, callback)
        }

        /** The loaded unit with the highest bid (the first on a tie), or null. */
        protected fun best(exclude: BidAd? = null): BidAd? =
            ads.filter { it !== exclude && it.isLoaded }.maxByOrNull { it.bid }
    }

    /** The interstitial of an activity. */
    class Interstitial(maxAd: BidAd, admobAd: BidAd) : BiddingAd(maxAd, admobAd) {
        /** Shows the best unit; when it shows nothing, the next loaded one is tried. */
        fun showWithFallback(tag: String, activity: Activity, callback: ShowCallback?) {
            val first = best()
            // No unit is loaded: show reports false and starts a reload.
            if (first == null) {
                show(tag, activity, callback)
                return
            }
            // Example: MAX with bid 0.02 fails to show while AdMob with bid 0.01 is loaded, so
            // AdMob shows and reports to callback. If AdMob were not loaded, callback would hear
            // false. best(first) leaves out only the first unit.
            first.show(tag, activity) { shown ->
                val second = if (shown) null else best(first)
                if (second == null) callback?.onResult(shown) else second.show(tag, activity, callback)
            }
        }

        /** Shows the interstitial if one is ready, then loads the next one. */
        fun updateAd(tag: String, activity: Activity, callback: ShowCallback?) {
            show(tag, activity) { shown ->
                load(null)
                callback?.onResult(shown)
            }
        }
    }
}
