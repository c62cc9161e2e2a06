/*
 * Holds a ConstraintLayout root and four child views, two images and two texts, all supplied to
 * the constructor. There is no inflate or lookup method, so whoever builds it must already have
 * located matching views. getRoot returns the stored root unchanged.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DualImageTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView leftImage;

    @NonNull
    public final ImageView rightImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    public DualImageTextBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView leftImage, @NonNull ImageView rightImage, @NonNull TextView titleText, @NonNull TextView subtitleText) {
        this.rootView = rootView;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
