package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a layout with one button under a constraint layout root; both references are fixed
 * at construction.
 */
public final class ButtonBinding implements ViewBinding {
    @NonNull
    public final Button button;

    @NonNull
    public final ConstraintLayout rootView;

    public ButtonBinding(@NonNull ConstraintLayout constraintLayout, @NonNull Button button) {
        this.rootView = constraintLayout;
        this.button = button;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
