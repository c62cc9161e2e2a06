// Part of the Google Mobile Ads stand-in (no such class in the SDK): what the stand-in full-screen
// ads share. show() displays nothing and calls the callbacks of an ad that was shown and closed;
// each loaded ad shows once. Loads answer later, on the main thread, as the SDK does.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public abstract class StandInFullScreenAd {
    private FullScreenContentCallback contentCallback;
    private OnPaidEventListener paidEventListener;
    private boolean shown;

    public void setFullScreenContentCallback(FullScreenContentCallback callback) { contentCallback = callback; }

    public void setOnPaidEventListener(OnPaidEventListener listener) { paidEventListener = listener; }

    /** Hands a load's answer to the main thread, after the load call has returned. */
    protected static void answer(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    protected final void showAndClose(Runnable whileShown) {
        FullScreenContentCallback cb = contentCallback;
        if (shown) {
            if (cb != null) cb.onAdFailedToShowFullScreenContent(new AdError(1, "The ad has already been shown.", "com.google.android.gms.ads"));
            return;
        }
        shown = true;
        if (cb != null) cb.onAdShowedFullScreenContent();
        if (cb != null) cb.onAdImpression();
        if (paidEventListener != null) paidEventListener.onPaidEvent(new AdValue(0, "USD", 0L));
        if (whileShown != null) whileShown.run();
        if (cb != null) cb.onAdDismissedFullScreenContent();
    }
}
