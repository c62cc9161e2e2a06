/*
 * Bundles a ConstraintLayout root with a plain View, a FrameLayout, an ImageView and two
 * TextViews, all supplied by the caller. No lookup or null check happens here; the @NonNull marks
 * are annotations only, so a null argument is stored as given and fails only when that field is
 * used.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of one inflated layout; every field is final and set only here.
 */
public final class ActivityVotedBinding implements ViewBinding {
    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View view;

    /**
     * Argument order is root, view, frame, image, first text, second text; swapping the two text
     * views still compiles and silently exchanges them.
     */
    public ActivityVotedBinding(@NonNull ConstraintLayout constraintLayout, @NonNull View view, @NonNull FrameLayout frameLayout, @NonNull ImageView imageView, @NonNull TextView tvName, @NonNull TextView tvTitle) {
        this.rootView = constraintLayout;
        this.view = view;
        this.frameLayout = frameLayout;
        this.imageView = imageView;
        this.tvName = tvName;
        this.tvTitle = tvTitle;
    }

    /**
     * Returns the same root object on every call, typed as View; use rootView when
     * ConstraintLayout methods are needed.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
