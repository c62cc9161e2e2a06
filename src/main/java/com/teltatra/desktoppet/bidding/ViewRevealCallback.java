/*
 * Puts a view back into a chosen state once loading ends. The running animation is cancelled, then
 * the stored enabled flag, visibility and optional text are applied, whatever the load result was.
 */
package com.teltatra.desktoppet.bidding;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

public final class ViewRevealCallback implements LoadCallback {
    public final Animation animation;
    public final boolean enabledState;
    public final int visibilityState;
    public final CharSequence text;
    public final View view;

    public ViewRevealCallback(AlphaAnimation alphaAnimation, View view, boolean enabledState, int visibilityState, CharSequence text) {
        this.animation = alphaAnimation;
        this.view = view;
        this.enabledState = enabledState;
        this.visibilityState = visibilityState;
        this.text = text;
    }

    @Override // com.teltatra.desktoppet.bidding.LoadCallback
    public final void onLoaded(boolean result) {
        this.animation.cancel();
        this.view.setEnabled(this.enabledState);
        this.view.setVisibility(this.visibilityState);
        // A non-null text requires the view to be a TextView, or the cast fails.
        if (this.text != null) {
            ((TextView) this.view).setText(this.text);
        }
    }
}
