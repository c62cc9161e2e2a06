package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.teltatra.desktoppet.widget.CropToView;

public final class ActivityCropImageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button firstButton;

    @NonNull
    public final Button secondButton;

    @NonNull
    public final CropToView cropView;

    @NonNull
    public final FrameLayout frameLayout;

    /**
     * Order matters here. The second Button, named frameLayout, becomes secondButton, and the last
     * argument, named root, fills frameLayout. getRoot returns rootView, never that FrameLayout.
     */
    public ActivityCropImageBinding(@NonNull ConstraintLayout rootView, @NonNull Button button, @NonNull Button frameLayout, @NonNull CropToView cropView, @NonNull FrameLayout root) {
        this.rootView = rootView;
        this.firstButton = button;
        this.secondButton = frameLayout;
        this.cropView = cropView;
        this.frameLayout = root;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
