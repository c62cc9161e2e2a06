package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityFinishBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button firstButton;

    @NonNull
    public final Button secondButton;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final ImageView firstImage;

    @NonNull
    public final ImageView secondImage;

    /**
     * The second Button, named frameLayout, becomes secondButton. The FrameLayout named root
     * becomes frameLayout, not the root view. The two ImageViews fill firstImage, then
     * secondImage.
     */
    public ActivityFinishBinding(@NonNull ConstraintLayout rootView, @NonNull Button button, @NonNull Button frameLayout, @NonNull FrameLayout root, @NonNull ImageView firstImage, @NonNull ImageView secondImage) {
        this.rootView = rootView;
        this.firstButton = button;
        this.secondButton = frameLayout;
        this.frameLayout = root;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
