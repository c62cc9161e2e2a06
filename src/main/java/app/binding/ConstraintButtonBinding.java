/*
 * Holds a constraint-layout root and its button, so callers reach both views through final fields,
 * and getRoot returns the layout.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintButtonBinding implements ViewBinding {
    @NonNull
    public final Button button;

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Both views are stored exactly as passed; nothing here checks that the button sits inside the
     * layout.
     */
    public ConstraintButtonBinding(@NonNull ConstraintLayout constraintLayout, @NonNull Button button) {
        this.rootView = constraintLayout;
        this.button = button;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
