// Stand-in for com.google.android.gms.ads.appopen.AppOpenAd (Google Mobile Ads): loads (answered on the main thread).
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.StandInFullScreenAd;

public abstract class AppOpenAd extends StandInFullScreenAd {
    public static void load(Context context, String adUnitId, AdRequest request, AppOpenAdLoadCallback callback) {
        answer(() -> callback.onAdLoaded(new AppOpenAd() { }));
    }

    public void show(Activity activity) {
        showAndClose(null);
    }

    public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {
    }
}
