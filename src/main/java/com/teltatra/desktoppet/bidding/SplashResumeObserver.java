package com.teltatra.desktoppet.bidding;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.teltatra.desktoppet.ui.splash.SplashActivity;

/**
 * Launches the splash screen again when the app comes back to the foreground.
 */
class SplashResumeObserver implements DefaultLifecycleObserver {
    public final AppLifecycleTracker tracker;
    public final Class<?> targetActivity;

    public SplashResumeObserver(AppLifecycleTracker tracker) {
        this.tracker = tracker;
        this.targetActivity = SplashActivity.class;
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onCreate(@NonNull LifecycleOwner owner) {
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onDestroy(@NonNull LifecycleOwner owner) {
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onPause(@NonNull LifecycleOwner owner) {
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onResume(@NonNull LifecycleOwner owner) {
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onStart(@NonNull LifecycleOwner owner) {
        // The foreground flag is set before the checks, so it is true even when no launch follows.
        this.tracker.foreground = true;
        // All four must hold: no float window started, no splash already started, no ad showing,
        // and the remote flag. The flag defaults to true when its key is absent.
        if (this.tracker.startedFloatWindows <= 0 && this.tracker.startedSplashes == 0 && !this.tracker.adShowing && RemoteConfig.getConfig().optBoolean("resumeOpenAd", true)) {
            // Launched from the application object, not an activity.
            Intent intent = new Intent(AdManager.getApp(), this.targetActivity);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Set only on this resume path.
            intent.putExtra("splashOnly", true);
            AdManager.getApp().startActivity(intent);
        }
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onStop(@NonNull LifecycleOwner owner) {
        // Cleared on every stop, even when onStart launched nothing.
        this.tracker.foreground = false;
    }
}
