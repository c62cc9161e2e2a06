/*
 * Inflates the dialog_delete_buddy layout and binds its root and two buttons. inflate builds the
 * view tree, looks up first_button and then second_button, throws if either is absent, and passes
 * both to the constructor. The constructor can also be called directly with views found elsewhere,
 * and then nothing is checked.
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

public final class DialogDeleteBuddyBinding implements ViewBinding {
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
    public DialogDeleteBuddyBinding(@NonNull ConstraintLayout rootView, @NonNull Button button, @NonNull Button frameLayout) {
        this.rootView = rootView;
        this.firstButton = button;
        this.secondButton = frameLayout;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogDeleteBuddyBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the layout's own root, detached from any
        // hierarchy; the caller decides where it goes.
        View root = inflater.inflate(R.layout.dialog_delete_buddy, null, false);
        Button firstButton = ViewBindings.findChildViewById(root, R.id.first_button);
        // Lookups run in order, so when both IDs are absent only first_button is named in the
        // exception.
        if (firstButton == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.first_button));
        }
        Button secondButton = ViewBindings.findChildViewById(root, R.id.second_button);
        if (secondButton == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.second_button));
        }
        // The cast throws ClassCastException if the layout's top view is not a ConstraintLayout.
        return new DialogDeleteBuddyBinding((ConstraintLayout) root, firstButton, secondButton);
    }
}
