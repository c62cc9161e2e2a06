/*
 * Inflates the dialog_diy_fail layout and binds its ConstraintLayout root and one button; inflate
 * fails fast with an exception naming the button's ID if the button is not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hiplay.pet.R;

/**
 * The ConstraintLayout passed as rootView is what getRoot returns, and the caller places that
 * view. Both fields are final.
 */
public final class DialogDiyFailBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button button;

    public DialogDiyFailBinding(@NonNull ConstraintLayout rootView, @NonNull Button button) {
        this.rootView = rootView;
        this.button = button;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogDiyFailBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.dialog_diy_fail, null, false);
        // findChildViewById searches below the root, not the root itself, and returns null rather
        // than throwing when the ID is absent.
        Button button = ViewBindings.findChildViewById(root, R.id.button);
        if (button == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.button));
        }
        // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
        return new DialogDiyFailBinding((ConstraintLayout) root, button);
    }
}
