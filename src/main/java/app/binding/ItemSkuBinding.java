/*
 * Holds six caller-supplied views: a ConstraintLayout root, a background image and four text
 * views. They are set once in the constructor and never changed, and no inflation or lookup
 * happens here.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The views of one subscription row (item_sku): background, first-period label, name, price and
 * the "then" price.
 */
public final class ItemSkuBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivBg;

    @NonNull
    public final TextView tvFirstM;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvThenPrice;

    /**
     * Four TextView parameters in a row share a type, so swapping any two, such as tvPrice and
     * tvThenPrice, still compiles and silently mislabels the fields.
     */
    public ItemSkuBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBg,
                          @NonNull TextView tvFirstM, @NonNull TextView tvName,
                          @NonNull TextView tvPrice, @NonNull TextView tvThenPrice) {
        this.rootView = rootView;
        this.ivBg = ivBg;
        this.tvFirstM = tvFirstM;
        this.tvName = tvName;
        this.tvPrice = tvPrice;
        this.tvThenPrice = tvThenPrice;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
