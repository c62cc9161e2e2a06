// Stand-in for com.google.android.gms.ads.interstitial.InterstitialAd (Google Mobile Ads): loads (answered on the main thread).
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.StandInFullScreenAd;

public abstract class InterstitialAd extends StandInFullScreenAd {
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        answer(() -> callback.onAdLoaded(new InterstitialAd() { }));
    }

    public void show(Activity activity) {
        showAndClose(null);
    }
}
