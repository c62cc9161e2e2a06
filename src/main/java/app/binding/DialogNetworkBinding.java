/*
 * Inflates the dialog_network layout and exposes its ConstraintLayout root and two buttons as
 * final fields. inflate is the checked path: it looks up each button, throws if one is absent, and
 * only then constructs. Direct constructor calls skip every check, since @NonNull is an annotation
 * and not a runtime guard.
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

public final class DialogNetworkBinding implements ViewBinding {
    @NonNull
    public final Button firstButton;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button secondButton;

    /**
     * The two button arguments share a type; the first is stored as firstButton and the second as
     * secondButton, and a swap still compiles.
     */
    public DialogNetworkBinding(@NonNull ConstraintLayout constraintLayout, @NonNull Button firstButton, @NonNull Button secondButton) {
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
    public static DialogNetworkBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.dialog_network, null, false);
        Button firstButton = ViewBindings.findChildViewById(root, R.id.first_button);
        // When first_button is absent, the exception fires before second_button is looked up, so
        // each call reports at most one missing ID.
        if (firstButton == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.first_button));
        }
        Button secondButton = ViewBindings.findChildViewById(root, R.id.second_button);
        if (secondButton == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.second_button));
        }
        // The root cast fails with ClassCastException unless the layout's top view is a
        // ConstraintLayout.
        return new DialogNetworkBinding((ConstraintLayout) root, firstButton, secondButton);
    }
}
