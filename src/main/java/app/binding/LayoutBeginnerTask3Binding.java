/*
 * Binds a layout with a ConstraintLayout root, a Lottie animation view, a button, two frames, two
 * plain views and a text view. All of them are captured at construction, so callers reach each by
 * field, and getRoot returns the root for attaching.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Holds the views of one inflated layout; every field is final and set in the constructor.
 */
public final class LayoutBeginnerTask3Binding implements ViewBinding {
    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final Button button;

    @NonNull
    public final FrameLayout flIcon;

    /**
     * spacePlayBottom and spacePlayTop are plain Views, so only their position in the layout, not
     * their type, tells them apart.
     */
    @NonNull
    public final View spacePlayBottom;

    @NonNull
    public final FrameLayout flNative;

    @NonNull
    public final View spacePlayTop;

    @NonNull
    public final TextView textView;

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Argument order is root, animation, button, first frame, second frame, first view, second
     * view, text. The two frames share a type, as do the two views, so swapping either pair still
     * compiles.
     */
    public LayoutBeginnerTask3Binding(@NonNull ConstraintLayout constraintLayout, @NonNull LottieAnimationView lottieAnimationView, @NonNull Button button, @NonNull FrameLayout flIcon, @NonNull FrameLayout flNative, @NonNull View spacePlayBottom, @NonNull View spacePlayTop, @NonNull TextView textView) {
        this.rootView = constraintLayout;
        this.animationView = lottieAnimationView;
        this.button = button;
        this.flIcon = flIcon;
        this.flNative = flNative;
        this.spacePlayBottom = spacePlayBottom;
        this.spacePlayTop = spacePlayTop;
        this.textView = textView;
    }

    /**
     * This returns rootView widened to View; the field itself keeps the ConstraintLayout type for
     * callers that need it.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
