/*
 * Holds a caller-supplied root, button and image view, with no inflation or lookup of its own.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * This is a ConstraintLayout root holding one Button and one ImageView. All three references are
 * final and set only by this constructor.
 */
public final class FragmentPermissionOutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button button;

    @NonNull
    public final ImageView imageView;

    public FragmentPermissionOutBinding(@NonNull ConstraintLayout rootView, @NonNull Button button, @NonNull ImageView imageView) {
        this.rootView = rootView;
        this.button = button;
        this.imageView = imageView;
    }

    /**
     * Always returns the same root object given to the constructor, typed as View, so the caller
     * must cast it or use rootView for ConstraintLayout methods.
     */
    @NonNull
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
