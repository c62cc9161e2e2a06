/*
 * One shared Handler on the main looper. post always queues the runnable, so it runs later even
 * when called from the main thread.
 */
package com.teltatra.desktoppet.bidding.utils;

import android.os.Handler;
import android.os.Looper;

/** Runs work on the main thread. */
public final class MainThreadPoster {
    public static final Handler handler = new Handler(Looper.getMainLooper());

    private MainThreadPoster() {
    }

    public static void post(Runnable runnable) {
        handler.post(runnable);
    }
}
