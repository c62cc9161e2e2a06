package com.teltatra.desktoppet.bidding;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleEventObserver;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runs when the load deadline passes. If the same flag is also passed as TimeoutAdCallback's
 * finished flag, setting it first makes a late load result a no-op.
 */
public final class AdTimeoutTask implements Runnable {
    public final Activity hostActivity;
    public final AppCompatActivity activity;
    public final LoadCallback reveal;
    public final LifecycleEventObserver lifecycleObserver;
    public final BidAd ad;
    public final String placementId;
    public final ShowCallback showCallback;
    public final AtomicBoolean paused;
    public final AtomicBoolean timedOut;

    public AdTimeoutTask(AtomicBoolean timedOut, AppCompatActivity activity, LifecycleEventObserver lifecycleObserver, AtomicBoolean paused, ViewRevealCallback reveal, BidAd ad, String placementId, Activity hostActivity, ShowCallback showCallback) {
        this.timedOut = timedOut;
        this.activity = activity;
        this.lifecycleObserver = lifecycleObserver;
        this.paused = paused;
        this.reveal = reveal;
        this.ad = ad;
        this.placementId = placementId;
        this.hostActivity = hostActivity;
        this.showCallback = showCallback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.timedOut.set(true);
        // The observer is removed even when the screen has already paused.
        this.activity.getLifecycle().removeObserver(this.lifecycleObserver);
        // When the screen paused in between, only the flag and the observer removal take effect.
        if (!this.paused.get()) {
            if (reveal != null) {
                // The button is told false because the deadline, not a result, ended the wait.
                reveal.onLoaded(false);
            }
            // Shows even after a timeout, leaving failure handling to show.
            this.ad.show(this.placementId, this.hostActivity, this.showCallback);
        }
    }
}
