/*
 * Holds the album screen's views as typed fields set once in the constructor, with the
 * ConstraintLayout root returned by getRoot.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * Views of layout/activity_album. The folder arrow (iv_rotate) is held as arrow, and the title
 * (tv_title) as anchor: the folder popup drops down below it.
 */
public final class ActivityAlbumBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView btnFolder;

    @NonNull
    public final FrameLayout flNative;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView arrow;

    @NonNull
    public final RecyclerView rvPhoto;

    @NonNull
    public final TextView anchor;

    /**
     * Two parameters change name on the way in: ivRotate is stored as arrow and tvTitle as anchor.
     * ivBack and ivRotate are both ImageViews, and btnFolder and tvTitle both TextViews, so a
     * swapped pair still compiles and binds the wrong view.
     */
    public ActivityAlbumBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnFolder, @NonNull FrameLayout flNative, @NonNull ImageView ivBack, @NonNull ImageView ivRotate, @NonNull RecyclerView rvPhoto, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnFolder = btnFolder;
        this.flNative = flNative;
        this.ivBack = ivBack;
        this.arrow = ivRotate;
        this.rvPhoto = rvPhoto;
        this.anchor = tvTitle;
    }

    @NonNull
    @Override
    public final View getRoot() {
        // Always the ConstraintLayout root, never the list or a button.
        return this.rootView;
    }
}
