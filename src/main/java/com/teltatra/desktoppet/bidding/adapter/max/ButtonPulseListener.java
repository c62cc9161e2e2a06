/*
 * Animator update listener that copies each animated value into both scale axes of one button, so
 * the button grows and shrinks evenly; MaxNativeAd uses it to pulse its call-to-action button.
 */
package com.teltatra.desktoppet.bidding.adapter.max;

import android.animation.ValueAnimator;
import android.widget.Button;

public final class ButtonPulseListener implements ValueAnimator.AnimatorUpdateListener {
    public final Button button;

    public ButtonPulseListener(Button button) {
        this.button = button;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs a float animator such as ValueAnimator.ofFloat; an animator of another
        // value type throws ClassCastException here.
        button.setScaleX((float) animation.getAnimatedValue());
        button.setScaleY((float) animation.getAnimatedValue());
    }
}
