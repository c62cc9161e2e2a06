/*
 * Binds one layout whose root is a ConstraintLayout holding a button, a frame and three text
 * views. Every view is captured once at construction, so callers read fields instead of searching
 * the tree. getRoot gives the root for attaching or setting as content.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * getRoot returns the ConstraintLayout. Every field is final and set only in the constructor.
 */
public final class LayoutBeginnerTask1Binding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button button;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView footerText;

    /**
     * Three TextViews follow the FrameLayout in a fixed order: title, subtitle, footer. They share
     * a type, so a reordered call still compiles and fills the wrong fields.
     */
    public LayoutBeginnerTask1Binding(@NonNull ConstraintLayout rootView,
                              @NonNull Button button,
                              @NonNull FrameLayout frameLayout,
                              @NonNull TextView titleText,
                              @NonNull TextView subtitleText,
                              @NonNull TextView footerText) {
        this.rootView = rootView;
        this.button = button;
        this.frameLayout = frameLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }

    /**
     * The return type is View to meet ViewBinding, so callers that need ConstraintLayout methods
     * use the rootView field instead.
     */
    @NonNull
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
