/*
 * Holds the download screen's image and seek bar with their ConstraintLayout root, all final and
 * set once in the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Callers must pass an AppCompatSeekBar, not a plain SeekBar. getRoot hands back the
 * ConstraintLayout, not the bar.
 */
public final class ActivityDownloadBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageView;

    /**
     * Typed as AppCompatSeekBar, so callers reach its methods without a cast.
     */
    @NonNull
    public final AppCompatSeekBar seekBar;

    public ActivityDownloadBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView, @NonNull AppCompatSeekBar seekBar) {
        // Stores each argument as given; @NonNull is not enforced here.
        this.rootView = rootView;
        this.imageView = imageView;
        this.seekBar = seekBar;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
