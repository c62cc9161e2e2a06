/*
 * Groups seven caller-supplied views: a ConstraintLayout root, a button, two image views, a
 * divider and two StrokeTextViews. Nothing is inflated or looked up here, so correctness depends
 * on the caller passing each view in the constructor's order, and @NonNull does not stop a null at
 * runtime.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.teltatra.desktoppet.widget.StrokeTextView;

public final class FragmentNeedBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button button;

    @NonNull
    public final ImageView ivBg;

    @NonNull
    public final ImageView ivBuddy;

    @NonNull
    public final View divider;

    @NonNull
    public final StrokeTextView tvNeed;

    @NonNull
    public final StrokeTextView tvStatus;

    /**
     * The arguments form positional pairs: the first ImageView and first StrokeTextView fill
     * ivBg and tvNeed, and the second ones fill ivBuddy and tvStatus. Swapped
     * same-type arguments still compile. divider is a plain View, so any view type fits it.
     */
    public FragmentNeedBinding(@NonNull ConstraintLayout rootView, @NonNull Button button, @NonNull ImageView ivBg, @NonNull ImageView ivBuddy,  @NonNull View divider, @NonNull StrokeTextView tvNeed, @NonNull StrokeTextView tvStatus) {
        this.rootView = rootView;
        this.button = button;
        this.ivBg = ivBg;
        this.ivBuddy = ivBuddy;
        this.divider = divider;
        this.tvNeed = tvNeed;
        this.tvStatus = tvStatus;
    }

    /**
     * The root is returned typed as View; use rootView to reach ConstraintLayout methods.
     */
    @NonNull
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
