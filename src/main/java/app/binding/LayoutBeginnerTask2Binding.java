/*
 * Binds a small layout made of a ConstraintLayout root, one button and one frame. Callers get the
 * root from getRoot and reach the two children through fields.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of one inflated layout; each field is assigned once here and never replaced.
 */
public final class LayoutBeginnerTask2Binding implements ViewBinding {
    @NonNull
    public final Button button;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The argument order differs from the field order: the root comes first here, though rootView
     * is declared last.
     */
    public LayoutBeginnerTask2Binding(@NonNull ConstraintLayout constraintLayout, @NonNull Button button, @NonNull FrameLayout frameLayout) {
        this.rootView = constraintLayout;
        this.button = button;
        this.frameLayout = frameLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Always the constraint layout given to the constructor.
        return this.rootView;
    }
}
