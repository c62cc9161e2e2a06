/*
 * Groups a constraint-layout root with a Lottie animation view, a frame layout and an AppCompat
 * seek bar, so code that drives the animation and the seek bar can read them as final fields.
 * getRoot returns only the constraint layout.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

public final class LottieSeekBarBinding implements ViewBinding {
    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatSeekBar seekBar;

    /**
     * The parameters come in a different order from the field declarations, so callers must pass
     * the root first, then the animation view, the frame layout and the seek bar.
     */
    public LottieSeekBarBinding(@NonNull ConstraintLayout constraintLayout, @NonNull LottieAnimationView lottieAnimationView, @NonNull FrameLayout frameLayout, @NonNull AppCompatSeekBar appCompatSeekBar) {
        this.rootView = constraintLayout;
        this.animationView = lottieAnimationView;
        this.frameLayout = frameLayout;
        this.seekBar = appCompatSeekBar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
