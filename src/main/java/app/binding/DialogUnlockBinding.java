/*
 * Bundles a caller-supplied ConstraintLayout root with a button, two frame layouts, an image view
 * and a text view. There is no inflate method, so the caller must find every view before
 * constructing. Nothing here checks for null, because @NonNull is not enforced at runtime.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DialogUnlockBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button button;

    @NonNull
    public final FrameLayout leftFrame;

    @NonNull
    public final FrameLayout rightFrame;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView textView;

    /**
     * The two FrameLayouts share a type, so the first fills leftFrame and the second fills
     * rightFrame. A swapped call still compiles, so match the order against the layout.
     */
    public DialogUnlockBinding(@NonNull ConstraintLayout rootView, @NonNull Button button, @NonNull FrameLayout leftFrame, @NonNull FrameLayout rightFrame, @NonNull ImageView imageView, @NonNull TextView textView) {
        // Fields are assigned in parameter order and never change afterwards, since all are final.
        this.rootView = rootView;
        this.button = button;
        this.leftFrame = leftFrame;
        this.rightFrame = rightFrame;
        this.imageView = imageView;
        this.textView = textView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
