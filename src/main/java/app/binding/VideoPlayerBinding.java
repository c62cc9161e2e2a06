package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Argument order decides the fields: the two Buttons share a type, so a swapped call still
 * compiles. The parameter named frameLayout becomes secondButton.
 */
public final class VideoPlayerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button firstButton;

    @NonNull
    public final Button secondButton;

    @NonNull
    public final VideoView videoView;

    public VideoPlayerBinding(@NonNull ConstraintLayout rootView, @NonNull Button button, @NonNull Button frameLayout, @NonNull VideoView videoView) {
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
}
