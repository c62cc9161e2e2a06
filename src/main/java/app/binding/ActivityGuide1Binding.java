/*
 * Holds the first guide screen's button and frame under a ConstraintLayout root.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityGuide1Binding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button button;

    @NonNull
    public final FrameLayout frameLayout;

    /**
     * rootView is what getRoot returns. button and frameLayout are stored as passed, and the final
     * fields are never reassigned.
     */
    public ActivityGuide1Binding(@NonNull ConstraintLayout rootView, @NonNull Button button, @NonNull FrameLayout frameLayout) {
        // The three parameters all have different types, so a reordered call fails to compile.
        this.rootView = rootView;
        this.button = button;
        this.frameLayout = frameLayout;
    }

    @NonNull
    @Override
    public final View getRoot() {
        // The same root on every call; the binding creates no views of its own.
        return this.rootView;
    }
}
