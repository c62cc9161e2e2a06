// Stand-in for com.applovin.mediation.ads.MaxInterstitialAd (AppLovin MAX): loads (answered on the main thread), shows
// nothing, and calls the listener as for an ad that was shown and closed.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.StandInAd;
import com.applovin.sdk.AppLovinSdk;

public class MaxInterstitialAd {
    private final StandInAd ad;
    private MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private boolean ready;
    private boolean destroyed;

    /**
     * The sdk and activity arguments are ignored.
     */
    public MaxInterstitialAd(String adUnitId, AppLovinSdk sdk, Activity activity) {
        ad = new StandInAd(MaxAdFormat.INTERSTITIAL, adUnitId);
    }

    public void setListener(MaxAdListener listener) { this.listener = listener; }

    public void setRevenueListener(MaxAdRevenueListener listener) { revenueListener = listener; }

    public boolean isReady() { return ready && !destroyed; }

    /**
     * Every load succeeds here, whereas the SDK's loadAd can end in onAdLoadFailed.
     */
    public void loadAd() {
        if (destroyed) return;
        StandInAd.answer(() -> {
            ready = true;
            if (listener != null) listener.onAdLoaded(ad);
        });
    }

    public void showAd() {
        if (!isReady()) return;
        ready = false;
        if (listener != null) listener.onAdDisplayed(ad);
        if (revenueListener != null) revenueListener.onAdRevenuePaid(ad);
        if (listener != null) listener.onAdHidden(ad);
    }

    public void destroy() {
        destroyed = true;
        ready = false;
    }
}
