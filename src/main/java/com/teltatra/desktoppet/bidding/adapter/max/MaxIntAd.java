/*
 * Wraps one MAX interstitial as a BidAd. load creates the MaxInterstitialAd lazily, with this
 * object as its ad and revenue listener, and starts a load through requestLoad, which waits for
 * MaxAdapter.sdkReady when the SDK is not ready. The SDK then calls onAdLoaded or onAdLoadFailed,
 * which clear the loading flag and pass the result to the stored LoadCallback. show checks remote
 * config flags and readiness, raises AppLifecycleTracker.adShowing, and calls showAd. The
 * ShowCallback gets its result through notifyShowCallback once the ad is hidden or fails. isLoaded
 * stays false until load has created a ready ad.
 */
package com.teltatra.desktoppet.bidding.adapter.max;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.teltatra.desktoppet.bidding.AdManager;
import com.teltatra.desktoppet.bidding.AppLifecycleTracker;
import com.teltatra.desktoppet.bidding.BidAd;
import com.teltatra.desktoppet.bidding.LoadCallback;
import com.teltatra.desktoppet.bidding.RemoteConfig;
import com.teltatra.desktoppet.bidding.ShowCallback;
import com.teltatra.desktoppet.bidding.utils.MainThreadPoster;

/**
 * Adapter to display MAX interstitial ads.
 */
public final class MaxIntAd implements MaxAdListener, BidAd, MaxAdRevenueListener {
    /**
     * When true, each hidden ad starts the next load at once, and a show attempt that finds no
     * ready ad calls load(null).
     */
    public final boolean reloadOnHide;
    public final AppCompatActivity activity;
    public final Activity hostActivity;
    public final String adUnitId;
    /**
     * Revenue reported by the most recently loaded ad; getBid returns it only while isLoaded
     * holds.
     */
    public double revenue;
    public MaxInterstitialAd interstitialAd;
    public ShowCallback showCallback;

    public LoadCallback loadCallback;
    /**
     * Set in onAdDisplayed and cleared only in onAdLoaded, so an ad that has been displayed stops
     * counting as loaded until a new one arrives.
     */
    public boolean showing;
    /**
     * Reset for each loaded ad, so only the first click on each ad is logged.
     */
    public boolean clicked;
    /**
     * Blocks overlapping loads in requestLoad; onAdLoaded and onAdLoadFailed clear it.
     */
    public boolean loading;
    public LifecycleEventObserver lifecycleObserver;
    /**
     * Tag from the last show call that reached showAd; used for the impression, click, revenue and
     * display-failure logs.
     */
    public String placement;

    public MaxIntAd(@NonNull Activity activity, @StringRes int adUnitIdRes, boolean reloadOnHide) {
        hostActivity = activity;
        adUnitId = AdManager.getApp().getString(adUnitIdRes);
        this.reloadOnHide = reloadOnHide;
        // The host must be an AppCompatActivity, because requestLoad uses it as a LifecycleOwner;
        // any other Activity throws ClassCastException here.
        this.activity = (AppCompatActivity) hostActivity;
    }

    @Override
    public final boolean isLoaded() {
        return interstitialAd != null && interstitialAd.isReady() && !showing;
    }

    @Override
    public final void show(@NonNull String tag, Activity showActivity, @Nullable ShowCallback showCallback) {
        // Any callback kept from an earlier show is dropped without being called.
        this.showCallback = null;
        // Refuses for VIP users, when rewarded mode is on, or when the tag or its max sub-flag is
        // off. When bidding or rewarded mode is on, showCount is incremented and odd counts
        // refuse, so counts 1 and 3 refuse while 2 and 4 continue. showCount moves only when all
        // earlier checks pass.
        if (RemoteConfig.isVip() || RemoteConfig.isRewardEnabled() || !RemoteConfig.getFlag(tag, null, true)
                || !RemoteConfig.getFlag(tag, "max", true)
                || (RemoteConfig.isRewardEnabled() || RemoteConfig.isBiddingEnabled()) && ++AdManager.showCount % 2 != 0) {
            if (showCallback != null)
                showCallback.onResult(false);
            return;
        }
        boolean ready = isLoaded();
        MaxAdapter.logTryShow(tag, "int", adUnitId, ready);
        if (!ready) {
            if (showCallback != null)
                showCallback.onResult(false);
            // After a missed show, reloadOnHide starts a new load with no load callback.
            if (reloadOnHide) {
                load(null);
            }
            return;
        }
        placement = tag;
        this.showCallback = showCallback;

        // Raised before showAd and lowered in onAdHidden, in onAdDisplayFailed or in the catch
        // below, so the tracker sees adShowing true for the whole display.
        AppLifecycleTracker.instance.adShowing = true;

        try {
            interstitialAd.showAd();
        } catch (IllegalArgumentException iae) {
            AppLifecycleTracker.instance.adShowing = false;
            // showCallback was set just above, so the caller gets false after the 100 ms delay.
            notifyShowCallback(false);
        }
    }

    @Override
    public final double getBid() {
        // An ad that is missing, not ready or currently showing bids 0.
        if (!isLoaded()) return 0;
        return revenue;
    }

    @Override
    public final void onAdLoaded(MaxAd maxAd) {
        // Clearing showing here lets isLoaded turn true again for the new ad.
        showing = false;
        loading = false;
        revenue = maxAd.getRevenue();
        if (clicked) clicked = false;

        // The callback is called directly, not posted, and then cleared, so it gets only this one
        // result.
        if (loadCallback != null) {
            loadCallback.onLoaded(true);
            loadCallback = null;
        }
    }

    @Override
    public final void onAdLoadFailed(String unitAdId, MaxError maxError) {
        MaxAdapter.logLoadFailed(null, "INTER", adUnitId, maxError);

        loading = false;
        if (loadCallback != null) {
            loadCallback.onLoaded(false);
            loadCallback = null;
        }
    }

    @Override
    public final void onAdClicked(MaxAd maxAd) {
        if (clicked) return;
        clicked = true;
        MaxAdapter.logAdEvent("click", placement, maxAd);
    }

    @Override
    public final void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        AppLifecycleTracker.instance.adShowing = false;
        MaxAdapter.logDisplayFailed(placement, "INTER", adUnitId, maxError);

        notifyShowCallback(false);
    }

    @Override
    public final void onAdDisplayed(MaxAd maxAd) {
        showing = true;
        MaxAdapter.logAdEvent("imp", placement, maxAd);
    }

    @Override
    public final void onAdHidden(MaxAd maxAd) {
        AppLifecycleTracker.instance.adShowing = false;

        // Being hidden means the ad was displayed, so the caller gets true. With reloadOnHide set,
        // the next load starts before that result is posted.
        if (reloadOnHide) {
            requestLoad();
        }

        notifyShowCallback(true);
    }

    public final void notifyShowCallback(boolean success) {
        // The field is cleared before posting, so a second notification for the same show finds
        // null and does nothing. The result arrives through DelayedShowCallback 100 ms later.
        final ShowCallback callback = showCallback;
        showCallback = null;
        if (callback != null) {
            MainThreadPoster.handler.postDelayed(new DelayedShowCallback(callback, success), 100L);
        }
    }

    /**
     * Starts at most one load at a time; onAdLoaded or onAdLoadFailed clears the loading flag.
     * Waits for SDK readiness through sdkReady when it is not yet true.
     */
    public final void requestLoad() {
        if (loading) return;
        // The destroy observer is added to the activity's lifecycle once per adapter. When the
        // activity reaches DESTROYED, it destroys the current interstitial.
        if (lifecycleObserver == null) {
            lifecycleObserver = new LifecycleEventObserver() {
                @Override
                public final void onStateChanged(@NonNull LifecycleOwner source,
                                                 @NonNull Lifecycle.Event event) {
                    if (event.getTargetState() == Lifecycle.State.DESTROYED) {
                        MaxInterstitialAd adInstance = interstitialAd;
                        if (adInstance != null) {
                            adInstance.destroy();
                        }
                    }
                }
            };
            activity.getLifecycle().addObserver(this.lifecycleObserver);
        }
        // loading stays true while waiting for the SDK, so further requestLoad calls return early
        // until onAdLoaded or onAdLoadFailed reports back.
        loading = true;
        LiveData<Boolean> ld = MaxAdapter.sdkReady;
        // sdkReady must already hold a non-null value, because it is unboxed here.
        if (!ld.getValue()) { //not ready
            // The observer is bound to the activity and removes itself on the first true value,
            // then loads; false values leave it waiting.
            ld.observe(activity, new Observer<Boolean>() {
                @Override
                public final void onChanged(Boolean value) {
                    if (value) {
                        MaxAdapter.sdkReady.removeObserver(this);
                        interstitialAd.loadAd();
                    }
                }
            });
        } else {
            interstitialAd.loadAd();
        }
    }

    @Override
    public final void load(@Nullable LoadCallback loadCallback) {
        // A null callback keeps any callback stored by an earlier call, so that callback still
        // gets the result of this load.
        if (loadCallback != null) this.loadCallback = loadCallback;
        // In VIP or rewarded mode no ad is created, and a stored callback gets false, posted to
        // the main thread.
        if (RemoteConfig.isVip() || RemoteConfig.isRewardEnabled()) {
            LoadCallback callback = this.loadCallback;
            this.loadCallback = null;
            if (callback != null) {
                MainThreadPoster.post(new AdLoadCallbackRunnable(callback, false));
            }
            return;
        }
        if (this.interstitialAd == null) {
            // The interstitial is bound to hostActivity and created only once, with this object
            // receiving both its ad and revenue events.
            this.interstitialAd = new MaxInterstitialAd(adUnitId, MaxAdapter.sdk, this.hostActivity);
            this.interstitialAd.setListener(this);
            this.interstitialAd.setRevenueListener(this);
        }

        // While showing, a new load is requested whatever isReady says. A ready ad that is not
        // showing answers the stored callback with true through a post, and with no stored
        // callback nothing happens.
        if (showing || this.interstitialAd == null || !this.interstitialAd.isReady()) {
            requestLoad();
        } else if (this.loadCallback != null) {
            LoadCallback callback = this.loadCallback;
            this.loadCallback = null;
            if (callback != null) {
                MainThreadPoster.post(new AdLoadCallbackRunnable(callback, true));
            }
        }
    }

    @Override
    public final void onAdRevenuePaid(MaxAd ad) {
        // Revenue is logged under the placement from the last show that reached showAd.
        MaxAdapter.logRevenue(placement, ad);
    }
}
