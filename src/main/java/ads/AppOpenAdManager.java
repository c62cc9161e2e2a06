/*
 * Loads and shows an app-open ad and acts as a BidAd whose bid is the value extracted from the
 * loaded ad. load requests an ad once the SDK is ready, and loadListener stores the ad and its
 * value. show checks the config and foreground gates before displaying it, and contentCallback
 * clears the ad on dismissal or show failure and starts the next load at once. The ad and its
 * value are static, so every instance sees and shows the same ad, while loading, clicked and the
 * callbacks belong to each instance.
 */
package ads;

import adutil.AdValueExtractor;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.teltatra.desktoppet.bidding.AdManager;
import com.teltatra.desktoppet.bidding.AppLifecycleTracker;
import com.teltatra.desktoppet.bidding.BidAd;
import com.teltatra.desktoppet.bidding.LoadCallback;
import com.teltatra.desktoppet.bidding.RemoteConfig;
import com.teltatra.desktoppet.bidding.ShowCallback;

public final class AppOpenAdManager implements BidAd, OnPaidEventListener {

    public final String adUnitId;
    // Shared by all instances.
    public static AppOpenAd ad;
    public boolean                    loading;
    /**
     * Reset on each successful load, so at most one click is logged per loaded ad.
     */
    public boolean                    clicked;
    public String                     placement;
    /**
     * Static like ad, so it holds the value of the most recently loaded ad, whichever instance
     * loaded it.
     */
    public static com.google.android.gms.ads.AdValue  adValue;
    @Nullable
    public LoadCallback               loadCallback;
    public ShowCallback               showCallback;
    public Observer<Boolean>          readyObserver;

    public AppOpenAdManager(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    @Override public boolean isLoaded()     { return ad != null; }
    /**
     * Converts micros to currency units: 1,500,000 micros gives a bid of 1.5. With no ad or no
     * extracted value the bid is 0.
     */
    @Override public double  getBid()       { return isLoaded() && adValue != null ? adValue.getValueMicros() / 1e6 : 0.0; }

    @Override
    public void onPaidEvent(@NonNull com.google.android.gms.ads.AdValue value) {
        AdTracking.logAdRevenue(value, "OPEN", adUnitId, placement);
    }

    @Override
    public void load(@Nullable LoadCallback callback) {
        // Replaces any earlier pending callback, including with null when show or a dismissal
        // calls load(null).
        loadCallback = callback;
        // Under VIP or reward-enabled config no app-open ad is requested, and the caller is told
        // loading failed.
        if (RemoteConfig.isVip() || RemoteConfig.isRewardEnabled()) {
            if (loadCallback != null) {
                loadCallback.onLoaded(false);
                loadCallback = null;
            }
            return;
        }
        if (ad != null) {
            if (loadCallback != null) {
                loadCallback.onLoaded(true);
                loadCallback = null;
            }
            return;
        }
        // A request is already in flight, and loadListener will answer the callback stored above.
        if (loading) {
            return;
        }
        loading = true;
        // loading is set even when the request is deferred, so later calls wait for the observer
        // instead of starting more requests.
        if (AdTracking.sdkReady.getValue()) {
            AppOpenAd.load(AdManager.getApp(), adUnitId, new AdRequest.Builder().build(), loadListener);
        } else if (readyObserver == null) {
            // Defer loading until the ads SDK reports it is initialized.
            readyObserver = new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean ready) {
                    // observeForever delivers the current false value straight away, so only a
                    // later true starts the request. The observer then removes itself, so it fires
                    // once.
                    if (ready) {
                        AdTracking.sdkReady.removeObserver(this);
                        AppOpenAd.load(AdManager.getApp(), adUnitId, new AdRequest.Builder().build(), loadListener);
                    }
                }
            };
            AdTracking.sdkReady.observeForever(readyObserver);
        }
    }

    @Override
    public void show(String placement, Activity activity, @Nullable ShowCallback callback) {
        // Cleared first so that a rejected or unready show leaves no earlier callback behind to be
        // answered by a later dismissal.
        this.showCallback = null;
        // Refuses to show for VIP or reward-enabled users, while the app is in the background, or
        // when the placement's flag is off in general or for admob. Both flags default to true.
        if (RemoteConfig.isVip() || RemoteConfig.isRewardEnabled()
                || !AppLifecycleTracker.instance.foreground
                || !RemoteConfig.getFlag(placement, null, true)
                || !RemoteConfig.getFlag(placement, "admob", true)) {
            if (callback != null) callback.onResult(false);
            return;
        }
        boolean ready = isLoaded();
        AdTracking.logTryShow(placement, "OPEN", adUnitId, ready);
        // On a miss, the caller gets false now and a load starts, so a later show can succeed.
        if (!ready) { if (callback != null) callback.onResult(false); load(null); return; }
        this.placement = placement;
        this.showCallback = callback;
        // Paid events of the shared ad are logged under the instance that shows it.
        ad.setOnPaidEventListener(this);
        ad.setFullScreenContentCallback(contentCallback);
        // Set before display so the lifecycle tracker knows a full-screen ad is up. Both dismissal
        // and show failure clear it.
        AppLifecycleTracker.instance.adShowing = true;
        ad.show(activity);
    }

    public final AppOpenAd.AppOpenAdLoadCallback loadListener = new AppOpenAd.AppOpenAdLoadCallback() {
        @Override
        public void onAdLoaded(AppOpenAd appOpenAd) {
            super.onAdLoaded(appOpenAd);
            loading     = false;
            clicked     = false;
            ad = appOpenAd;
            ad.setOnPaidEventListener(AppOpenAdManager.this);

            adValue = AdValueExtractor.extractBestAdValue(ad);

            if (loadCallback != null) {
                loadCallback.onLoaded(true);
                loadCallback = null;
            }
        }

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            super.onAdFailedToLoad(loadAdError);
            AdTracking.logLoadFailed("OPEN", adUnitId, loadAdError);
            loading     = false;
            if (loadCallback != null) {
                loadCallback.onLoaded(false);
                loadCallback = null;
            }
        }
    };

    public final FullScreenContentCallback contentCallback = new FullScreenContentCallback() {
        @Override
        public void onAdImpression() {
            super.onAdImpression();
            AdTracking.logImpression(adValue, "OPEN", placement, adUnitId);
        }

        @Override
        public void onAdShowedFullScreenContent() {}

        @Override
        public void onAdClicked() {
            super.onAdClicked();
            if (!clicked) {
                clicked = true;
                AdTracking.logClick("OPEN", placement, adUnitId);
            }
        }

        @Override
        public void onAdDismissedFullScreenContent() {
            AppLifecycleTracker.instance.adShowing = false;
            // Clearing the ad before calling load keeps load from returning early on a non-null
            // ad, so a fresh ad is requested.
            ad = null;
            if (showCallback != null) {
                showCallback.onResult(true);
                showCallback = null;
            }
            load(null);
        }

        @Override
        public void onAdFailedToShowFullScreenContent(AdError adError) {
            AppLifecycleTracker.instance.adShowing = false;
            ad = null;
            AdTracking.logDisplayFailed(placement, "OPEN", adUnitId, adError);
            if (showCallback != null) {
                showCallback.onResult(false);
                showCallback = null;
            }
            load(null);
        }
    };
}
