/*
 * Wraps the MAX rewarded ad as a BidAd. load lazily gets the MaxRewardedAd for the max_rew unit,
 * with this adapter as its listener, and requestLoad starts a load, waiting for
 * MaxAdapter.sdkReady if needed. Load results reach the stored LoadCallback once, posted through
 * notifyLoadCallback. show resets the rewarded flag, points the SDK at the showing activity and
 * calls showAd. After the ad is hidden or fails to display, RewardedShowCallbackRunnable reports
 * whether onUserRewarded set that flag. Every hide starts the next load.
 */
package com.teltatra.desktoppet.bidding.adapter.max;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.teltatra.desktoppet.bidding.AdManager;
import com.teltatra.desktoppet.bidding.AppLifecycleTracker;
import com.teltatra.desktoppet.bidding.BidAd;
import com.teltatra.desktoppet.bidding.LoadCallback;
import com.teltatra.desktoppet.bidding.RemoteConfig;
import com.teltatra.desktoppet.bidding.ShowCallback;
import com.teltatra.desktoppet.bidding.utils.EventLogger;
import com.teltatra.desktoppet.bidding.utils.MainThreadPoster;
import com.hiplay.pet.R;

public final class MaxRewardedAdapter implements BidAd, MaxRewardedAdListener, MaxAdRevenueListener {
    public LoadCallback loadCallback;
    public String tag;
    public ShowCallback showCallback;

    public final String adUnitId;

    /**
     * The activity used to create the rewarded ad and to observe sdkReady; show replaces it with
     * the activity passed in.
     */
    public Activity activity;
    public MaxRewardedAd rewardedAd;
    public boolean showing;
    public boolean loading;
    public double revenue;
    public boolean clicked;
    /**
     * Reset to false before each showAd and set by onUserRewarded; RewardedShowCallbackRunnable
     * passes its value to the show callback.
     */
    public boolean rewarded;

    public MaxRewardedAdapter(@NonNull Activity activity) {
        this.activity = activity;
        adUnitId = AdManager.getApp().getString(R.string.max_rew);
    }

    @Override
    public final double getBid() {
        if (!isLoaded()) return 0;
        return revenue;
    }

    @Override
    public final boolean isLoaded() {
        return rewardedAd != null && rewardedAd.isReady() && !showing;
    }

    @Override
    public final void onAdLoaded(MaxAd ad) {
        loading = false;
        showing = false;
        revenue = ad.getRevenue();
        // Only the first click on each loaded ad is logged, and this reset allows one click log
        // for the new ad.
        if (clicked) clicked = false;

        if (loadCallback != null) {
            notifyLoadCallback(true);
        }
    }

    @Override
    public final void onAdLoadFailed(String adUnitId, MaxError error) {
        // Clearing loading lets the next requestLoad retry, and any stored callback gets false.
        loading = false;
        MaxAdapter.logLoadFailed(tag, "REWARDED", this.adUnitId, error);
        notifyLoadCallback(false);
    }

    @Override
    public final void onAdDisplayed(MaxAd ad) {
        MaxAdapter.logAdEvent("imp", tag, ad);
        showing = true;
    }

    @Override
    public final void onAdHidden(MaxAd ad) {
        AppLifecycleTracker.instance.adShowing = false;

        // Every hide starts the next load, whereas the interstitial reloads only when reloadOnHide
        // is set.
        requestLoad();

        final ShowCallback callback = showCallback;
        showCallback = null;
        if (callback != null) {
            // The runnable reads rewarded when it runs, 100 ms later, not at the moment of
            // posting.
            MainThreadPoster.handler.postDelayed(new RewardedShowCallbackRunnable(this, callback), 100L);
        }
    }

    @Override
    public final void onAdClicked(MaxAd ad) {
        if (clicked) return;
        clicked = true;
        MaxAdapter.logAdEvent("click", tag, ad);
    }

    @Override
    public final void onAdDisplayFailed(MaxAd ad, MaxError error) {
        AppLifecycleTracker.instance.adShowing = false;
        MaxAdapter.logDisplayFailed(tag, "REWARDED", adUnitId, error);

        // show reset rewarded to false, so a display failure reports false unless a reward was
        // already granted.
        final ShowCallback callback = showCallback;
        showCallback = null;
        if (callback != null) {
            MainThreadPoster.handler.postDelayed(new RewardedShowCallbackRunnable(this, callback), 100L);
        }
    }

    @Override
    public final void onUserRewarded(MaxAd maxAd, MaxReward maxReward) {
        // The pending RewardedShowCallbackRunnable picks up this flag.
        rewarded = true;

        EventLogger.logEventWithParams("rewarded", "mediation", "max",
                "mn", 5, "id", rewardedAd.getAdUnitId(),
                "tag", tag);
    }

    @Override
    public final void onRewardedVideoStarted(MaxAd ad) {

    }

    @Override
    public final void onRewardedVideoCompleted(MaxAd ad) {
    }

    @Override
    public final void onAdRevenuePaid(MaxAd maxAd) {
        MaxAdapter.logRevenue(tag, maxAd);
    }

    @Override
    public final void show(@NonNull String tag, Activity showActivity, @Nullable ShowCallback showCallback) {
        // Drops any callback left from an earlier show without calling it.
        this.showCallback = null;
        // These are the interstitial's gates without the every-other-call rule on showCount.
        if (RemoteConfig.isVip() || RemoteConfig.isRewardEnabled() || !RemoteConfig.getFlag(tag, null, true)
                || !RemoteConfig.getFlag(tag, "max", true)) {
            if (showCallback != null)
                showCallback.onResult(false);
            return;
        }

        final boolean ready = isLoaded();
        MaxAdapter.logTryShow(tag, "REWARDED", adUnitId, ready);
        if (!ready) {
            if (showCallback != null)
                showCallback.onResult(false);
            // A miss always starts a load with no callback.
            load(null);
        } else {
            this.tag = tag;
            this.showCallback = showCallback;
            rewarded = false;
            // The SDK is pointed at the showing activity before showAd, and the field follows, so
            // later requestLoad calls observe that activity.
            if (activity != showActivity)
                activity = showActivity;
            MaxRewardedAd.updateActivity(showActivity);

            AppLifecycleTracker.instance.adShowing = true;

            rewardedAd.showAd();
        }
    }

    /**
     * The field is cleared before posting, so each stored callback gets one result, delivered
     * through MainThreadPoster.
     */
    public final void notifyLoadCallback(boolean loaded) {
        LoadCallback adLoadCallback = loadCallback;
        loadCallback = null;
        if (adLoadCallback != null) {
            MainThreadPoster.post(new DelayedLoadCallbackRunnable(adLoadCallback, loaded));
        }
    }

    public final void requestLoad() {
        if (loading)
            return;
        // loading stays true while waiting for the SDK, which blocks overlapping loads.
        loading = true;
        LiveData<Boolean> ld = MaxAdapter.sdkReady;
        // sdkReady must already hold a non-null value, because it is unboxed here.
        if (!ld.getValue()) { //not ready
            // The cast needs activity, including one set by show, to be an AppCompatActivity. The
            // observer removes itself on the first true value and then loads.
            ld.observe((AppCompatActivity) activity, new Observer<Boolean>() {
                @Override
                public final void onChanged(Boolean value) {
                    if (value) {
                        MaxAdapter.sdkReady.removeObserver(this);
                        rewardedAd.loadAd();
                    }
                }
            });
        } else {
            rewardedAd.loadAd();
        }
    }

    @Override
    public final void load(@Nullable LoadCallback loadCallback) {
        // A null argument keeps a callback stored earlier.
        if (loadCallback != null) this.loadCallback = loadCallback;
        if (RemoteConfig.isVip() || RemoteConfig.isRewardEnabled()) {
            notifyLoadCallback(false);
            return;
        }

        if (rewardedAd == null) {
            // Created on the first load for the activity current at that moment, with this adapter
            // as both ad and revenue listener.
            rewardedAd = MaxRewardedAd.getInstance(adUnitId, MaxAdapter.sdk, activity);
            rewardedAd.setListener(this);
            rewardedAd.setRevenueListener(this);
        }
        // While showing, a new load is requested. A ready ad that is not showing answers the
        // stored callback with true.
        if (showing || rewardedAd == null || !rewardedAd.isReady()) {
            requestLoad();
        } else if (this.loadCallback != null) {
            notifyLoadCallback(true);
        }
    }
}
