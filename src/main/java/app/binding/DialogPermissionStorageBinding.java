/*
 * Inflates the dialog_permission_storage layout and wraps its ConstraintLayout root with two
 * buttons. The static inflate method is the only place that checks anything. It resolves
 * first_button and then second_button, throws a NullPointerException with the resource name of
 * whichever is absent first, and passes the results to the constructor in matching order.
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

public final class DialogPermissionStorageBinding implements ViewBinding {
    @NonNull
    public final Button firstButton;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button secondButton;

    /**
     * Both buttons have the same type, so only argument position decides which becomes
     * firstButton; a reversed call still compiles.
     */
    public DialogPermissionStorageBinding(@NonNull ConstraintLayout constraintLayout, @NonNull Button firstButton, @NonNull Button secondButton) {
        this.rootView = constraintLayout;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogPermissionStorageBinding inflate(@NonNull LayoutInflater inflater) {
        // inflate takes no parent, so the root comes back detached and the caller decides where it
        // is shown.
        View root = inflater.inflate(R.layout.dialog_permission_storage, null, false);
        Button firstButton = ViewBindings.findChildViewById(root, R.id.first_button);
        if (firstButton == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.first_button));
        }
        Button secondButton = ViewBindings.findChildViewById(root, R.id.second_button);
        if (secondButton == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.second_button));
        }
        // Casting the root throws ClassCastException if the layout's top view is not a
        // ConstraintLayout.
        return new DialogPermissionStorageBinding((ConstraintLayout) root, firstButton, secondButton);
    }
}
