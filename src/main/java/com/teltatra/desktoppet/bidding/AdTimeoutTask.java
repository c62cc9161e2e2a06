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
    public final LoadCallback fallbackCallback;
    public final LifecycleEventObserver lifecycleObserver;
    public final BidAd loadCallback;
    public final String placementId;
    public final ShowCallback showCallback;
    public final AtomicBoolean adLoaded;
    public final AtomicBoolean timedOut;

    public AdTimeoutTask(AtomicBoolean timedOut, AppCompatActivity activity, LifecycleEventObserver lifecycleObserver, AtomicBoolean adLoaded, ViewRevealCallback fallbackCallback, BidAd loadCallback, String placementId, Activity hostActivity, ShowCallback showCallback) {
        this.timedOut = timedOut;
        this.activity = activity;
        this.lifecycleObserver = lifecycleObserver;
        this.adLoaded = adLoaded;
        this.fallbackCallback = fallbackCallback;
        this.loadCallback = loadCallback;
        this.placementId = placementId;
        this.hostActivity = hostActivity;
        this.showCallback = showCallback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.timedOut.set(true);
        // The observer is removed even when the ad has already loaded.
        this.activity.getLifecycle().removeObserver(this.lifecycleObserver);
        // When the ad loaded in time, only the flag and the observer removal take effect.
        if (!this.adLoaded.get()) {
            LoadCallback loadCallback = this.fallbackCallback;
            if (loadCallback != null) {
                // The fallback is told false because the deadline, not a result, ended the wait.
                loadCallback.onLoaded(false);
            }
            // Shows even after a timeout, leaving failure handling to show.
            this.loadCallback.show(this.placementId, this.hostActivity, this.showCallback);
        }
    }
}
