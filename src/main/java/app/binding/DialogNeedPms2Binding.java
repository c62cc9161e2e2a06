/*
 * Inflates the dialog_need_pms2 layout, then resolves two buttons by ID and wraps them with the
 * ConstraintLayout root. Control runs through inflation, the lookup of first_button, the lookup of
 * second_button and then the constructor. Any absent ID stops it with a NullPointerException, so
 * no partly filled binding ever leaves inflate.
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

public final class DialogNeedPms2Binding implements ViewBinding {
    @NonNull
    public final Button firstButton;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button secondButton;

    /**
     * Buttons are stored in argument order; since both are Button, a reversed call compiles and
     * silently exchanges them.
     */
    public DialogNeedPms2Binding(@NonNull ConstraintLayout constraintLayout, @NonNull Button firstButton, @NonNull Button secondButton) {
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

    @NonNull
    public static DialogNeedPms2Binding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.dialog_need_pms2, null, false);
        Button firstButton = ViewBindings.findChildViewById(root, R.id.first_button);
        // findChildViewById returns null when the ID is not among the root's descendants; this
        // check turns that into an exception carrying the ID's resource name.
        if (firstButton == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.first_button));
        }
        Button secondButton = ViewBindings.findChildViewById(root, R.id.second_button);
        if (secondButton == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.second_button));
        }
        // Fails with ClassCastException if the layout's root is another view type.
        return new DialogNeedPms2Binding((ConstraintLayout) root, firstButton, secondButton);
    }
}
