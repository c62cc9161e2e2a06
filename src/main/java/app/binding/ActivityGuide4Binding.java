/*
 * Holds the fourth guide screen's button and frame with their ConstraintLayout root; all three are
 * final and set once.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityGuide4Binding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button button;

    @NonNull
    public final FrameLayout frameLayout;

    /**
     * button2 and frameLayout2 fill button and frameLayout. Their types differ, so a swapped call
     * fails to compile. No null check runs here.
     */
    public ActivityGuide4Binding(@NonNull ConstraintLayout rootView, @NonNull Button button2, @NonNull FrameLayout frameLayout2) {
        this.rootView = rootView;
        this.button = button2;
        this.frameLayout = frameLayout2;
    }

    @NonNull
    @Override
    public final View getRoot() {
        // Gives back the root passed first to the constructor, never the button or the frame.
        return this.rootView;
    }
}
