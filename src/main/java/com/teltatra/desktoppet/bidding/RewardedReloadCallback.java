/*
 * Acts whatever the interstitial load returned: it then loads the rewarded ad for the same
 * activity. That load is skipped when needIntersCard is false or the activity is finishing.
 */
package com.teltatra.desktoppet.bidding;

import android.app.Activity;

/**
 * Follows a screen's interstitial preload: screens that also offer a rewarded unlock
 * (needIntersCard) then preload the rewarded ad as well.
 */
public final class RewardedReloadCallback implements LoadCallback {
    public final boolean needIntersCard;
    public final Activity activity;

    public RewardedReloadCallback(boolean needIntersCard, Activity activity) {
        this.needIntersCard = needIntersCard;
        this.activity = activity;
    }

    @Override
    public final void onLoaded(boolean loaded) {
        // The finishing check keeps a rewarded ad from being built and cached for an activity that
        // is closing.
        if (needIntersCard && !activity.isFinishing()) {
            AdManager.getRewardedAd(activity).load(null);
        }
    }
}
