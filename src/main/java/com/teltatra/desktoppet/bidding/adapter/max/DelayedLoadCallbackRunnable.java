/*
 * Holds a load result and its LoadCallback, so MaxRewardedAdapter.notifyLoadCallback can post the
 * result to the main thread instead of calling back directly.
 */
package com.teltatra.desktoppet.bidding.adapter.max;

import com.teltatra.desktoppet.bidding.LoadCallback;

public final class DelayedLoadCallbackRunnable implements Runnable {
    public final LoadCallback callback;
    public final boolean loaded;

    public DelayedLoadCallbackRunnable(LoadCallback callback, boolean loaded) {
        this.callback = callback;
        this.loaded = loaded;
    }

    @Override
    public final void run() {
        callback.onLoaded(loaded);
    }
}
