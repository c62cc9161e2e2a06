/*
 * Ties a native ad slot and interstitial showing to a screen's lifecycle. Construction registers
 * the object as an observer of the given owner and starts an interstitial load at once. Each
 * resume event then decides whether the native ad is loaded into the container. needsRefresh is
 * shared between the resume handler and the result callback of showWithFallback, and the remote
 * per-placement flag rewrites it on every resume.
 */
package com.teltatra.desktoppet.bidding;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.hiplay.pet.R;

/**
 * Observes its own lifecycle owner and loads the native ad on resume while needsRefresh is set.
 */
public class CascadeAds implements LifecycleEventObserver {
    public final Activity activity;
    public final int adUnitResId;
    public final FrameLayout container;
    public final LifecycleOwner lifecycleOwner;
    public final int layoutRes;
    public final String placementKey;
    /**
     * Starts true so the first resume always loads; it changes only on resume and when a fallback
     * show succeeds.
     */
    public boolean needsRefresh = true;

    public CascadeAds(Activity activity, LifecycleOwner lifecycleOwner, String placementKey, FrameLayout frameLayout, @LayoutRes int layoutRes) {
        this(activity, lifecycleOwner, placementKey, frameLayout, layoutRes, false);
    }

    public CascadeAds(Activity activity, LifecycleOwner lifecycleOwner, String placementKey, FrameLayout frameLayout, @LayoutRes int layoutRes, boolean needIntersCard) {
        this.activity = activity;
        this.lifecycleOwner = lifecycleOwner;
        this.layoutRes = layoutRes;
        this.container = frameLayout;
        this.placementKey = placementKey;
        this.adUnitResId = R.string.max_nat;
        // From here on the owner's events reach onStateChanged, and an owner that is already
        // resumed gets its catch-up events at once.
        lifecycleOwner.getLifecycle().addObserver(this);
        AdManager.getInterstitial(activity).load(new RewardedReloadCallback(needIntersCard, activity));
    }

    public final void showWithLoading(@NonNull String placementKey, @NonNull View button, @NonNull ShowCallback callback) {
        AdManager.showWithLoading(placementKey, this.activity, button, callback);
    }

    public final void showWithFallback(@NonNull final String placementKey, @NonNull final ShowCallback callback) {
        ShowCallback resultCallback = new ShowCallback() {
            @Override // com.teltatra.desktoppet.bidding.ShowCallback
            public final void onResult(boolean success) {
                if (success) {
                    // Example: with refreshOnResume true, a success sets this false, so the next
                    // resume skips loading and then sets it back to true; a failure leaves it
                    // unchanged.
                    CascadeAds.this.needsRefresh = false;
                }
                if (callback != null) {
                    callback.onResult(success);
                }
            }
        };
        AdManager.getInterstitial(activity).showWithFallback(placementKey, activity, resultCallback);
    }

    @Override // androidx.lifecycle.LifecycleEventObserver
    public final void onStateChanged(@NonNull LifecycleOwner lifecycleOwner, @NonNull Lifecycle.Event event) {
        // Only ON_RESUME has RESUMED as its target state, so every other event is ignored.
        if (event.getTargetState() == Lifecycle.State.RESUMED) {
            if (needsRefresh) {
                AdManager.loadNative(placementKey, this.lifecycleOwner, this.container, this.layoutRes, this.adUnitResId);
            }
            // The first resume loads; later resumes reload only when the placement asks for it.
            this.needsRefresh = RemoteConfig.getFlag(placementKey, "refreshOnResume", false);
        }
    }
}
