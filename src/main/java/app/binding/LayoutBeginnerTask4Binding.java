/*
 * Binds a layout with a ConstraintLayout root, two buttons and a frame. Each view is captured once
 * at construction, and getRoot returns the root for attaching.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LayoutBeginnerTask4Binding implements ViewBinding {
    @NonNull
    public final Button adoptButton;

    @NonNull
    public final FrameLayout frameLayout;

    /**
     * rootView is declared between the buttons but passed first to the constructor, so the field
     * order is no guide to the argument order.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button backButton;

    /**
     * Both buttons share a type, so passing them in the wrong order compiles and silently swaps
     * adoptButton and backButton.
     */
    public LayoutBeginnerTask4Binding(@NonNull ConstraintLayout constraintLayout, @NonNull Button adoptButton, @NonNull Button backButton, @NonNull FrameLayout frameLayout) {
        this.rootView = constraintLayout;
        this.adoptButton = adoptButton;
        this.backButton = backButton;
        this.frameLayout = frameLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the constraint layout passed in, never another view.
        return this.rootView;
    }
}
