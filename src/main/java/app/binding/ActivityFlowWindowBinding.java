/*
 * Holds the floating window's FrameLayout root and its inner flContent frame, both final and set
 * once.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Here the root itself is a FrameLayout. getRoot returns it, never flContent.
 */
public final class ActivityFlowWindowBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    /**
     * The inner container, separate from the root although both are FrameLayouts, so swapping the
     * two arguments gives no compile error.
     */
    @NonNull
    public final FrameLayout flContent;

    public ActivityFlowWindowBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flContent) {
        this.rootView = rootView;
        this.flContent = flContent;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
