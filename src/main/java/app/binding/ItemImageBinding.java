/*
 * Wraps a caller-supplied ConstraintLayout root and one image view; nothing is inflated or checked
 * here.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * There are only two views: the ConstraintLayout returned by getRoot and one ImageView. Both are
 * final and set once in the constructor.
 */
public final class ItemImageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageView;

    public ItemImageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView) {
        this.rootView = rootView;
        this.imageView = imageView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
