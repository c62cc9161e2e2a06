/*
 * Delivers a rewarded ad's outcome to a ShowCallback, reading the adapter's rewarded flag when run
 * rather than when built, so a reward granted after posting still counts.
 */
package com.teltatra.desktoppet.bidding.adapter.max;

import com.teltatra.desktoppet.bidding.ShowCallback;

public final class RewardedShowCallbackRunnable implements Runnable {
    public final MaxRewardedAdapter adapter;
    public final ShowCallback callback;

    public RewardedShowCallbackRunnable(MaxRewardedAdapter adapter, ShowCallback callback) {
        this.adapter = adapter;
        this.callback = callback;
    }

    @Override
    public final void run() {
        callback.onResult(adapter.rewarded);
    }
}
