package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TwoButtonBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button firstButton;

    @NonNull
    public final Button secondButton;

    /**
     * Both Buttons share a type, so a swapped call still compiles. The second argument, named
     * frameLayout, always becomes secondButton.
     */
    public TwoButtonBinding(@NonNull ConstraintLayout rootView, @NonNull Button button, @NonNull Button frameLayout) {
        this.rootView = rootView;
        this.firstButton = button;
        this.secondButton = frameLayout;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
