/*
 * Binds a bar layout rooted in a LinearLayout. Callers get the root through getRoot and one
 * TextView through a field, and nothing else.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutOperateBarBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView textView;

    /**
     * Only the root and text view are kept; the four inner layouts are taken as arguments but
     * never stored here.
     */
    public LayoutOperateBarBinding(@NonNull LinearLayout linearLayout, @NonNull LinearLayout firstLayout, @NonNull LinearLayout secondLayout, @NonNull LinearLayout thirdLayout, @NonNull LinearLayout fourthLayout, @NonNull TextView textView) {
        this.rootView = linearLayout;
        this.textView = textView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // The root is a LinearLayout, returned here as View.
        return this.rootView;
    }
}
