// Stand-in for com.google.android.gms.ads.rewarded.RewardedAd (Google Mobile Ads): loads (answered on the main thread);
// a show earns the reward before the ad closes.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.StandInFullScreenAd;

public abstract class RewardedAd extends StandInFullScreenAd {
    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        answer(() -> callback.onAdLoaded(new RewardedAd() { }));
    }

    public void show(Activity activity, final OnUserEarnedRewardListener listener) {
        showAndClose(listener == null ? null : new Runnable() {
            @Override
            public void run() {
                listener.onUserEarnedReward(new RewardItem() { });
            }
        });
    }
}
