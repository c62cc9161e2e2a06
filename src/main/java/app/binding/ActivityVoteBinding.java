/*
 * Bundles six caller-supplied views: a ConstraintLayout root, a plain View, a FrameLayout, a
 * RecyclerView and two TextViews. Construction is the only step and nothing is looked up or
 * checked, so the caller must find each view first and pass it in the constructor's order.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of one inflated list layout; every field is final.
 */
public final class ActivityVoteBinding implements ViewBinding {
    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final TextView tvSubmit;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView tvTitle;

    /**
     * Typed as a plain View, so any view kind fits here and callers must cast to use subclass
     * methods.
     */
    @NonNull
    public final View view;

    /**
     * Argument order is root, view, frame, recycler, first text, second text. The two text views
     * share a type, so swapping them still compiles.
     */
    public ActivityVoteBinding(@NonNull ConstraintLayout constraintLayout, @NonNull View view, @NonNull FrameLayout frameLayout, @NonNull RecyclerView recyclerView, @NonNull TextView tvSubmit, @NonNull TextView tvTitle) {
        this.rootView = constraintLayout;
        this.view = view;
        this.frameLayout = frameLayout;
        this.recyclerView = recyclerView;
        this.tvSubmit = tvSubmit;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
