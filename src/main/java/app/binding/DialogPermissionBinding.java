/*
 * Inflates the dialog_permission layout and binds its ConstraintLayout root, two buttons and a
 * VideoView. inflate looks up first_button, second_button and video_view in that order, throws a
 * NullPointerException naming the first absent ID, and only then builds the binding. Nothing here
 * sets up or starts the video view; callers receive it exactly as inflated.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hiplay.pet.R;

/**
 * Argument order decides the fields: the two Buttons share a type, so a swapped call still
 * compiles. The parameter named frameLayout becomes secondButton.
 */
public final class DialogPermissionBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button firstButton;

    @NonNull
    public final Button secondButton;

    @NonNull
    public final VideoView videoView;

    public DialogPermissionBinding(@NonNull ConstraintLayout rootView, @NonNull Button button, @NonNull Button frameLayout, @NonNull VideoView videoView) {
        this.rootView = rootView;
        this.firstButton = button;
        this.secondButton = frameLayout;
        this.videoView = videoView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * Each call inflates a new tree, so views from one call never appear in another binding.
     */
    @NonNull
    public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.dialog_permission, null, false);
        Button firstButton = ViewBindings.findChildViewById(root, R.id.first_button);
        if (firstButton == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.first_button));
        }
        Button secondButton = ViewBindings.findChildViewById(root, R.id.second_button);
        if (secondButton == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.second_button));
        }
        // The VideoView is looked up last, so a layout missing both it and a button reports only
        // the button.
        VideoView videoView = ViewBindings.findChildViewById(root, R.id.video_view);
        if (videoView == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.video_view));
        }
        // Arguments follow the constructor's order: first button, second button, then the video
        // view. A root that is not a ConstraintLayout throws ClassCastException here.
        return new DialogPermissionBinding((ConstraintLayout) root, firstButton, secondButton, videoView);
    }
}
