/*
 * Inflates the dialog_rate layout and binds its root, an ImageView and a RatingView. inflate looks
 * up image_view before rating_view, throws on the first one absent, and otherwise constructs the
 * binding. No listener or initial rating is set here.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hiplay.pet.R;

import com.teltatra.desktoppet.widget.RatingView;

/**
 * getRoot returns rootView only. imageView and ratingView are set once in the constructor and,
 * being final, are never reassigned afterwards.
 */
public final class DialogRateBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final RatingView ratingView;

    public DialogRateBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView, @NonNull RatingView ratingView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.ratingView = ratingView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogRateBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.dialog_rate, null, false);
        ImageView imageView = ViewBindings.findChildViewById(root, R.id.image_view);
        if (imageView == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.image_view));
        }
        // The generic lookup returns whatever view has this ID, and assigning it to RatingView
        // casts it; a different view type under rating_view makes this line throw
        // ClassCastException.
        RatingView ratingView = ViewBindings.findChildViewById(root, R.id.rating_view);
        if (ratingView == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.rating_view));
        }
        // The root cast likewise throws if the layout's top view is not a ConstraintLayout.
        return new DialogRateBinding((ConstraintLayout) root, imageView, ratingView);
    }
}
