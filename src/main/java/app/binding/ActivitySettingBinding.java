/*
 * Gives typed access to the settings screen's views, with the ConstraintLayout root returned by
 * getRoot.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the settings screen (activity_setting); every field is final and set only here.
 */
public final class ActivitySettingBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View divide;

    @NonNull
    public final FrameLayout flNative;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final TextView tvNameEdit;

    @NonNull
    public final TextView tvPrivacy;

    @NonNull
    public final TextView tvRate;

    @NonNull
    public final TextView tvShare;

    @NonNull
    public final TextView tvUnsubscribe;

    /**
     * Nine parameters are stored by position; the five TextViews from tvNameEdit to tvUnsubscribe
     * come last in a row, so swapping two compiles and binds a text to the wrong field.
     */
    public ActivitySettingBinding(@NonNull ConstraintLayout rootView, @NonNull View divide, @NonNull FrameLayout flNative, @NonNull ImageView ivBack, @NonNull TextView tvNameEdit, @NonNull TextView tvPrivacy, @NonNull TextView tvRate, @NonNull TextView tvShare, @NonNull TextView tvUnsubscribe) {
        // No null check runs; @NonNull only annotates the parameters.
        this.rootView = rootView;
        this.divide = divide;
        this.flNative = flNative;
        this.ivBack = ivBack;
        this.tvNameEdit = tvNameEdit;
        this.tvPrivacy = tvPrivacy;
        this.tvRate = tvRate;
        this.tvShare = tvShare;
        this.tvUnsubscribe = tvUnsubscribe;
    }

    @NonNull
    @Override
    public final View getRoot() {
        // Always the root passed first, never a child view.
        return this.rootView;
    }
}
