package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ButtonEditTextBinding implements ViewBinding {
    @NonNull
    public final EditText editText;

    @NonNull
    public final Button firstButton;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button secondButton;

    /**
     * Argument order is root, first button, second button, edit text; the buttons share a type, so
     * swapping them still compiles.
     */
    public ButtonEditTextBinding(@NonNull ConstraintLayout constraintLayout, @NonNull Button firstButton, @NonNull Button secondButton, @NonNull EditText editText) {
        this.rootView = constraintLayout;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.editText = editText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the root passed in.
        return this.rootView;
    }
}
