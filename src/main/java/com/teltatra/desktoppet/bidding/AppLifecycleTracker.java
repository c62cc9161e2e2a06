/*
 * Keeps process-wide ad state in public mutable fields without locking. The constructor registers
 * a SplashResumeObserver on the process lifecycle and passes itself to it.
 */
package com.teltatra.desktoppet.bidding;

import android.app.Application;

import androidx.lifecycle.ProcessLifecycleOwner;

/**
 * Process-wide ad state: whether the app is in the foreground, whether a full-screen ad is
 * covering it (adShowing), and the splash/float screens counted as started or stopped.
 */
public final class AppLifecycleTracker {
    /**
     * The constructor never sets this field, so whoever creates the tracker must assign it.
     */
    public static AppLifecycleTracker instance;

    public int startedSplashes;
    public int startedFloatWindows;
    public boolean foreground;
    public boolean adShowing;

    public AppLifecycleTracker(Application app) {
        // The process lifecycle is driven by lifecycle-process's startup initializer (manifest).
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new SplashResumeObserver(this));
    }
}
