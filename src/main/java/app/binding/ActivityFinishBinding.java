/*
 * Holds the finish screen's two buttons, frame and two images under a ConstraintLayout root; every
 * field is final and set only in the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityFinishBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button firstButton;

    @NonNull
    public final Button secondButton;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final ImageView firstImage;

    @NonNull
    public final ImageView secondImage;

    /**
     * The two Buttons share a type, as do the two ImageViews, so a swapped pair still compiles.
     * getRoot returns rootView, never the FrameLayout frameLayout.
     */
    public ActivityFinishBinding(@NonNull ConstraintLayout rootView, @NonNull Button firstButton, @NonNull Button secondButton, @NonNull FrameLayout frameLayout, @NonNull ImageView firstImage, @NonNull ImageView secondImage) {
        // Arguments map by position alone: the frame sits between the button pair and the image
        // pair, so a call must keep that order.
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.frameLayout = frameLayout;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
    }

    @NonNull
    @Override
    public final View getRoot() {
        // The root that callers attach to show this screen; the child views stay reachable through
        // the fields.
        return this.rootView;
    }
}
