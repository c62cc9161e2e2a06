/*
 * Inflates the dialog_edit_name layout and binds its root, two buttons and an edit text. inflate
 * checks the three IDs in the order first_button, second_button, edit_text and throws on the first
 * one absent. Only when all three are found does it build the binding, so an instance returned by
 * inflate always holds non-null views; the constructor itself performs no checks.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hiplay.pet.R;

public final class DialogEditNameBinding implements ViewBinding {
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
    public DialogEditNameBinding(@NonNull ConstraintLayout constraintLayout, @NonNull Button firstButton, @NonNull Button secondButton, @NonNull EditText editText) {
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

    /**
     * Each call inflates a fresh view tree, so two calls yield two independent bindings that share
     * no views.
     */
    @NonNull
    public static DialogEditNameBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes from XML are not turned into layout
        // params, and the view stays detached until the caller adds it somewhere.
        View root = inflater.inflate(R.layout.dialog_edit_name, null, false);
        Button firstButton = ViewBindings.findChildViewById(root, R.id.first_button);
        if (firstButton == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.first_button));
        }
        Button secondButton = ViewBindings.findChildViewById(root, R.id.second_button);
        if (secondButton == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.second_button));
        }
        EditText editText = ViewBindings.findChildViewById(root, R.id.edit_text);
        if (editText == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.edit_text));
        }
        // Argument order here matches the constructor's: the two buttons before the edit text.
        return new DialogEditNameBinding((ConstraintLayout) root, firstButton, secondButton, editText);
    }
}
