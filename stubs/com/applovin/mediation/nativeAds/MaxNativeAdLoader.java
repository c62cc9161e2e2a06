// Stand-in for com.applovin.mediation.nativeAds.MaxNativeAdLoader (AppLovin MAX): loads (answered on the main thread)
// and fills the binder's views with plain text.
package com.applovin.mediation.nativeAds;

import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.StandInAd;
import com.applovin.sdk.AppLovinSdk;

public class MaxNativeAdLoader {
    private final String adUnitId;
    private MaxNativeAdListener listener;
    private MaxAdRevenueListener revenueListener;

    /**
     * The sdk and context arguments are ignored.
     */
    public MaxNativeAdLoader(String adUnitId, AppLovinSdk sdk, Context context) {
        this.adUnitId = adUnitId;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) { this.listener = listener; }

    public void setRevenueListener(MaxAdRevenueListener listener) { revenueListener = listener; }

    public void loadAd(MaxNativeAdView view) {
        StandInAd ad = new StandInAd(MaxAdFormat.NATIVE, adUnitId);
        StandInAd.answer(() -> {
            if (view != null) view.fill("Sample ad", "A native ad from the stand-in network.", "Stand-in", "Open");
            if (listener != null) listener.onNativeAdLoaded(view, ad);
            if (revenueListener != null) revenueListener.onAdRevenuePaid(ad);
        });
    }

    /**
     * Both destroy methods do nothing here, whereas the SDK's free the ad or the loader.
     */
    public void destroy(MaxAd ad) {
    }

    public void destroy() {
    }
}
