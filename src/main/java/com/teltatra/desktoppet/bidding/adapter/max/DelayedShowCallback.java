/*
 * Holds a show result and its ShowCallback, so MaxIntAd.notifyShowCallback can post the result
 * with a 100 ms delay on the main-thread handler.
 */
package com.teltatra.desktoppet.bidding.adapter.max;

import com.teltatra.desktoppet.bidding.ShowCallback;

public final class DelayedShowCallback implements Runnable {
    public final ShowCallback showCallback;
    public final boolean isDisplayed;

    public DelayedShowCallback(ShowCallback callback, boolean result) {
        showCallback = callback;
        isDisplayed = result;
    }

    @Override
    public final void run() {
        showCallback.onResult(isDisplayed);
    }
}
