/*
 * Passes each show result on to the wrapped callback unchanged, so it can stand in for any
 * ShowCallback; if the wrapped callback is null, every result is dropped.
 */
package com.teltatra.desktoppet.bidding;

public final class CallbackDelegate implements ShowCallback {
    public final ShowCallback callback;

    public CallbackDelegate(ShowCallback showCallback) {
        this.callback = showCallback;
    }

    @Override // com.teltatra.desktoppet.bidding.ShowCallback
    public final void onResult(boolean success) {
        ShowCallback showCallback = this.callback;
        if (showCallback != null) {
            showCallback.onResult(success);
        }
    }
}
