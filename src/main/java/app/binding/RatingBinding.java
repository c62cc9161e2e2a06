package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.teltatra.desktoppet.widget.RatingView;

/**
 * getRoot returns rootView only. imageView and ratingView are set once in the constructor and,
 * being final, are never reassigned afterwards.
 */
public final class RatingBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final RatingView ratingView;

    public RatingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView, @NonNull RatingView ratingView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.ratingView = ratingView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
