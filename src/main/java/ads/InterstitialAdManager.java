/*
 * Loads and shows an interstitial ad for one ad unit and acts as a BidAd whose bid is the value
 * extracted from the loaded ad. load requests an ad, or defers the request until
 * AdTracking.sdkReady turns true, and loadListener stores the ad and its value and answers the
 * pending callback. show passes the config and foreground gates, attaches contentCallback and
 * displays the ad. Dismissal or show failure clears the ad and calls load again, so the instance
 * keeps one ad ready. Unlike the app-open manager, each instance keeps its own ad and value.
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
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.teltatra.desktoppet.App;
import com.teltatra.desktoppet.bidding.AdManager;
import com.teltatra.desktoppet.bidding.AppLifecycleTracker;
import com.teltatra.desktoppet.bidding.BidAd;
import com.teltatra.desktoppet.bidding.LoadCallback;
import com.teltatra.desktoppet.bidding.RemoteConfig;
import com.teltatra.desktoppet.bidding.ShowCallback;

public final class InterstitialAdManager implements BidAd, OnPaidEventListener {

    public final String adUnitId;
    public InterstitialAd ad;
    public boolean                    loading;
    /**
     * Reset at each load, so clicks on one loaded ad are logged once.
     */
    public boolean                    clicked;
    public String                     placement;
    /**
     * Extracted at load and possibly null. In that case getBid returns 0 and impressions are
     * logged without value fields.
     */
    public com.google.android.gms.ads.AdValue         adValue;
    @Nullable
    public LoadCallback               loadCallback;
    @Nullable
    public ShowCallback               showCallback;
    public Observer<Boolean>          readyObserver;
    /**
     * Resolved when the instance is built and used for every load request, including deferred
     * ones.
     */
    public final App app = AdManager.getApp();

    public InterstitialAdManager(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    @Override public boolean isLoaded()     { return ad != null; }
    /**
     * A value of 800,000 micros bids 0.8. The bid is 0 when nothing is loaded or no value was
     * extracted.
     */
    @Override public double  getBid()       { return isLoaded() && adValue != null ? adValue.getValueMicros() / 1e6 : 0.0; }

    @Override
    public void onPaidEvent(@NonNull com.google.android.gms.ads.AdValue value) {
        AdTracking.logAdRevenue(value, "INTER", adUnitId, placement);
    }

    @Override
    public void load(@androidx.annotation.Nullable LoadCallback callback) {
        // Stored before the gates, so each early return below answers this caller and clears it. A
        // later load(null) drops any callback still pending.
        this.loadCallback = callback;
        // VIP or reward-enabled config suppresses interstitials entirely, and the caller gets
        // false.
        if (RemoteConfig.isVip() || RemoteConfig.isRewardEnabled()) {
            LoadCallback cb = this.loadCallback;
            if (cb != null) {
                cb.onLoaded(false);
                this.loadCallback = null;
            }
            return;
        }
        if (ad != null) {
            LoadCallback cb = this.loadCallback;
            if (cb != null) { cb.onLoaded(true); this.loadCallback = null; }
            return;
        }
        // A request is in flight, and its loadListener result answers the callback just stored.
        if (loading) return;
        loading = true;
        // loading stays true while the request waits on the observer, which keeps repeated calls
        // from starting parallel requests.
        if (AdTracking.sdkReady.getValue()) {
            InterstitialAd.load(app, adUnitId, new AdRequest.Builder().build(), loadListener);
        } else if (readyObserver == null) {
            // Defer loading until the ads SDK reports it is initialized.
            readyObserver = new Observer<Boolean>() {
                @Override public void onChanged(Boolean ready) {
                    // The first delivery from observeForever is the current value, false before
                    // init, so the request fires only on the later true, and the observer
                    // unregisters itself.
                    if (ready) {
                        AdTracking.sdkReady.removeObserver(this);
                        InterstitialAd.load(app, adUnitId, new AdRequest.Builder().build(), loadListener);
                    }
                }
            };
            AdTracking.sdkReady.observeForever(readyObserver);
        }
    }

    @Override
    public void show(String placement, Activity activity, @Nullable ShowCallback callback) {
        // Cleared so that a refused show cannot leave a previous caller's callback to be answered
        // by a later dismissal.
        this.showCallback = null;
        // The placement must be enabled both in general and for admob, with both flags defaulting
        // to true. The app must be in the foreground, and the user must be neither VIP nor
        // reward-enabled.
        if (RemoteConfig.isVip() || RemoteConfig.isRewardEnabled()
                || !AppLifecycleTracker.instance.foreground
                || !RemoteConfig.getFlag(placement, null, true)
                || !RemoteConfig.getFlag(placement, "admob", true)) {
            if (callback != null) callback.onResult(false);
            return;
        }
        boolean ready = isLoaded();
        AdTracking.logTryShow(placement, "INTER", adUnitId, ready);
        // A miss answers false immediately and starts loading, so the next show can find an ad.
        if (!ready) { if (callback != null) callback.onResult(false); load(null); return; }
        this.placement = placement;
        this.showCallback = callback;
        // Paid events already reach this instance through the listener set in onAdLoaded. Only the
        // content callback is attached here.
        ad.setFullScreenContentCallback(contentCallback);
        // Tells the lifecycle tracker a full-screen ad is up until the dismissal or failure
        // callback clears the flag.
        AppLifecycleTracker.instance.adShowing = true;
        ad.show(activity);
    }

    public final InterstitialAdLoadCallback loadListener = new InterstitialAdLoadCallback() {
        @Override
        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
            super.onAdLoaded(interstitialAd);
            loading     = false;
            clicked     = false;
            ad = interstitialAd;
            // Attached at load, so revenue is logged under the placement of whichever show
            // displays this ad.
            ad.setOnPaidEventListener(InterstitialAdManager.this);

            adValue = AdValueExtractor.extractBestAdValue(ad);

            LoadCallback cb = loadCallback;
            if (cb != null) { cb.onLoaded(true); loadCallback = null; }
        }

        @Override
        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
            super.onAdFailedToLoad(loadAdError);
            AdTracking.logLoadFailed("INTER", adUnitId, loadAdError);
            loading     = false;
            LoadCallback cb = loadCallback;
            if (cb != null) { cb.onLoaded(false); loadCallback = null; }
        }
    };

    public final FullScreenContentCallback contentCallback = new FullScreenContentCallback() {
        @Override
        public void onAdImpression() {
            super.onAdImpression();
            AdTracking.logImpression(adValue, "INTER", placement, adUnitId);
        }
        @Override
        public void onAdShowedFullScreenContent() {}
        @Override
        public void onAdClicked() {
            super.onAdClicked();
            if (!clicked) {
                clicked = true;
                AdTracking.logClick("INTER", placement, adUnitId);
            }
        }
        @Override
        public void onAdDismissedFullScreenContent() {
            AppLifecycleTracker.instance.adShowing = false;
            // Nulled before load, otherwise load would see the old ad and return without
            // requesting a new one.
            ad = null;
            ShowCallback callback = showCallback;
            // A completed display reports true however the user closed it.
            if (callback != null) { callback.onResult(true); showCallback = null; }
            load(null);
        }
        @Override
        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
            AppLifecycleTracker.instance.adShowing = false;
            ad = null;
            AdTracking.logDisplayFailed(placement, "INTER", adUnitId, adError);
            ShowCallback callback = showCallback;
            if (callback != null) { callback.onResult(false); showCallback = null; }
            load(null);
        }
    };
}
