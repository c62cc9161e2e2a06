/*
 * Holds a load result together with its LoadCallback, so MaxIntAd can post the outcome to the main
 * thread and deliver it later through onLoaded.
 */
package com.teltatra.desktoppet.bidding.adapter.max;

import com.teltatra.desktoppet.bidding.LoadCallback;

public final class AdLoadCallbackRunnable implements Runnable {
    public final LoadCallback callback;
    public final boolean loaded;

    public AdLoadCallbackRunnable(LoadCallback callback, boolean loaded) {
        this.callback = callback;
        this.loaded = loaded;
    }

    @Override
    public final void run() {
        callback.onLoaded(loaded);
    }
}
