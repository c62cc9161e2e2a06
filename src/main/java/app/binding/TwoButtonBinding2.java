package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TwoButtonBinding2 implements ViewBinding {
    @NonNull
    public final Button firstButton;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button secondButton;

    /**
     * Both buttons share a type, so the caller must pass them in first-then-second order; a swap
     * still compiles.
     */
    public TwoButtonBinding2(@NonNull ConstraintLayout constraintLayout, @NonNull Button firstButton, @NonNull Button secondButton) {
        this.rootView = constraintLayout;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the root passed in.
        return this.rootView;
    }
}
