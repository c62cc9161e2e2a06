/*
 * Handles an ad load result that comes in while the wait is still open. If the finished flag is
 * clear, it cancels the pending timeout messages and stops pause tracking. Then, when the screen
 * is not paused, it resets the button through the reveal callback and shows the ad.
 */
package com.teltatra.desktoppet.bidding;

import android.app.Activity;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleEventObserver;

import java.util.concurrent.atomic.AtomicBoolean;

public final class TimeoutAdCallback implements LoadCallback {
    public final Activity hostActivity;
    public final AppCompatActivity activity;
    public final LoadCallback reveal;
    public final BidAd ad;
    public final String placementId;
    public final AtomicBoolean paused;
    public final AtomicBoolean finished;
    public final LifecycleEventObserver lifecycleObserver;
    public final ShowCallback showCallback;
    public final Handler timeoutHandler;

    public TimeoutAdCallback(AtomicBoolean finished, Handler timeoutHandler, AppCompatActivity activity, LifecycleEventObserver lifecycleObserver, AtomicBoolean paused, ViewRevealCallback reveal, BidAd ad, String placementId, Activity hostActivity, ShowCallback showCallback) {
        this.finished = finished;
        this.timeoutHandler = timeoutHandler;
        this.activity = activity;
        this.lifecycleObserver = lifecycleObserver;
        this.paused = paused;
        this.reveal = reveal;
        this.ad = ad;
        this.placementId = placementId;
        this.hostActivity = hostActivity;
        this.showCallback = showCallback;
    }

    @Override // com.teltatra.desktoppet.bidding.LoadCallback
    public final void onLoaded(boolean result) {
        // A set finished flag makes a late result do nothing at all.
        if (!this.finished.get()) {
            // Drops pending messages with what 0 from the timeout handler, so a timeout posted
            // that way cannot fire after this result.
            this.timeoutHandler.removeMessages(0);
            this.activity.getLifecycle().removeObserver(this.lifecycleObserver);
            // If paused is already set, nothing is shown or reported here.
            if (!this.paused.get()) {
                if (reveal != null) {
                    // Unlike the timeout path, which always reports false, the real load result is
                    // passed on here.
                    reveal.onLoaded(result);
                }
                this.ad.show(this.placementId, this.hostActivity, this.showCallback);
            }
        }
    }
}
