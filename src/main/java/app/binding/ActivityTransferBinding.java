/*
 * Wraps one caller-supplied ConstraintLayout and returns it as the root view.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding that exposes only its root; no child views are reachable through it.
 */
public final class ActivityTransferBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public ActivityTransferBinding(@NonNull ConstraintLayout constraintLayout) {
        this.rootView = constraintLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
