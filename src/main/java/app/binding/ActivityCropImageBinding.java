/*
 * Holds the crop screen's two buttons, crop view and frame under a ConstraintLayout root; the crop
 * view is the one FlushOrCropBitmapTask fills with the loaded pet icon.
 */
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

    /**
     * Gets its bitmap set and is invalidated on the UI thread by FlushOrCropBitmapTask with tag 9.
     */
    @NonNull
    public final CropToView cropView;

    @NonNull
    public final FrameLayout frameLayout;

    /**
     * Order matters here. The two Buttons share a type, so a swapped call still compiles.
     * getRoot returns rootView, never the FrameLayout frameLayout.
     */
    public ActivityCropImageBinding(@NonNull ConstraintLayout rootView, @NonNull Button firstButton, @NonNull Button secondButton, @NonNull CropToView cropView, @NonNull FrameLayout frameLayout) {
        // Each field is set once from its argument and stays final, so the binding never points at
        // other views.
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.cropView = cropView;
        this.frameLayout = frameLayout;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
