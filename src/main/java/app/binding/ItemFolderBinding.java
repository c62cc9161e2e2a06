/*
 * Holds four caller-supplied views: a ConstraintLayout root, a divider, an image view and a text
 * view. The binding does no inflation or lookup, and no null checks.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemFolderBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView textView;

    /**
     * The parameter named view fills divider, which is typed as a plain View, so any view type
     * fits it. All fields are final and set once here.
     */
    public ItemFolderBinding(@NonNull ConstraintLayout rootView, @NonNull View view, @NonNull ImageView imageView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.divider = view;
        this.imageView = imageView;
        this.textView = textView;
    }

    /**
     * getRoot returns rootView on every call; the three child views are read from their fields,
     * not found through the root.
     */
    @NonNull
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
