/*
 * Holds the third guide screen's button and frame, with the ConstraintLayout root that getRoot
 * returns.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityGuide3Binding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button button;

    @NonNull
    public final FrameLayout frameLayout;

    /**
     * The Button and the FrameLayout fill button and frameLayout. Their types
     * differ, so the compiler rejects a swapped call.
     */
    public ActivityGuide3Binding(@NonNull ConstraintLayout rootView, @NonNull Button button, @NonNull FrameLayout frameLayout) {
        // Stored without any null check; @NonNull only annotates the parameters.
        this.rootView = rootView;
        this.button = button;
        this.frameLayout = frameLayout;
    }

    @NonNull
    @Override
    public final View getRoot() {
        // Always the constructor's first argument, never the button or frame.
        return this.rootView;
    }
}
