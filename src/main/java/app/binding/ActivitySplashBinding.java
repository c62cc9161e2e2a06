/*
 * Holds references to four caller-supplied views: a ConstraintLayout root, a progress bar, a frame
 * layout and a button. There is no inflate method here, so whoever builds it must already have
 * found each view, and nothing checks them for null.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivitySplashBinding implements ViewBinding {
    @NonNull
    public final Button button;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Arguments run progress bar, frame, button, not the field order; each has a distinct type, so
     * a wrong order fails to compile.
     */
    public ActivitySplashBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ProgressBar progressBar, @NonNull FrameLayout frameLayout, @NonNull Button button) {
        this.rootView = constraintLayout;
        this.progressBar = progressBar;
        this.frameLayout = frameLayout;
        this.button = button;
    }

    /**
     * getRoot hands back the root typed as a plain View, so code that needs ConstraintLayout
     * methods reads rootView directly.
     */
    @Override
    @NonNull
    public final View getRoot() {
        // Returns the constraint layout passed in.
        return this.rootView;
    }
}
