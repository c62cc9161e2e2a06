package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityDiyGuideBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button button;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView descriptionView;

    @NonNull
    public final TextView priceView;

    /**
     * Three TextViews arrive in a row, so their position alone decides the field: title, then
     * description, then price. A swapped call compiles and puts text in the wrong view.
     */
    public ActivityDiyGuideBinding(@NonNull ConstraintLayout rootView,
                          @NonNull Button button,
                          @NonNull FrameLayout frameLayout,
                          @NonNull ImageView imageView,
                          @NonNull TextView titleView,
                          @NonNull TextView descriptionView,
                          @NonNull TextView priceView) {
        this.rootView = rootView;
        this.button = button;
        this.frameLayout = frameLayout;
        this.imageView = imageView;
        this.titleView = titleView;
        this.descriptionView = descriptionView;
        this.priceView = priceView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
