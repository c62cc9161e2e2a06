/*
 * Inflates the dialog_permission_notification layout and binds its root and a single button;
 * inflate throws if the button ID is not found under the root.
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
 * Binding for a layout with one button under a constraint layout root; both references are fixed
 * at construction.
 */
public final class DialogPermissionNotificationBinding implements ViewBinding {
    @NonNull
    public final Button button;

    @NonNull
    public final ConstraintLayout rootView;

    public DialogPermissionNotificationBinding(@NonNull ConstraintLayout constraintLayout, @NonNull Button button) {
        this.rootView = constraintLayout;
        this.button = button;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogPermissionNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        // The null parent leaves the returned root detached, and its layout_ attributes are not
        // applied until a parent is given.
        View root = inflater.inflate(R.layout.dialog_permission_notification, null, false);
        // Only descendants of root are searched, so a view with this ID in another hierarchy is
        // never picked up.
        Button button = ViewBindings.findChildViewById(root, R.id.button);
        if (button == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.button));
        }
        return new DialogPermissionNotificationBinding((ConstraintLayout) root, button);
    }
}
