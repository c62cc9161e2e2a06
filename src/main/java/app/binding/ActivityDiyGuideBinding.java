/*
 * Holds the DIY guide screen's views: a button, a frame, an image and three step texts, with the
 * ConstraintLayout root that getRoot returns.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityDiyGuideBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button button;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView step1Text;

    @NonNull
    public final TextView step2Text;

    @NonNull
    public final TextView step3Text;

    /**
     * Three TextViews arrive in a row, so their position alone decides the field: step1Text, then
     * step2Text, then step3Text. A swapped call compiles and puts text in the wrong view.
     */
    public ActivityDiyGuideBinding(@NonNull ConstraintLayout rootView,
                          @NonNull Button button,
                          @NonNull FrameLayout frameLayout,
                          @NonNull ImageView imageView,
                          @NonNull TextView step1Text,
                          @NonNull TextView step2Text,
                          @NonNull TextView step3Text) {
        // @NonNull only annotates the parameters: the constructor stores whatever it gets without
        // checking.
        this.rootView = rootView;
        this.button = button;
        this.frameLayout = frameLayout;
        this.imageView = imageView;
        // Each step text keeps the exact view passed for it, so code that changes a step's text
        // changes only that view.
        this.step1Text = step1Text;
        this.step2Text = step2Text;
        this.step3Text = step3Text;
    }

    @NonNull
    @Override
    public final View getRoot() {
        // Returns the ConstraintLayout root that the screen shows, never one of its children.
        return this.rootView;
    }
}
