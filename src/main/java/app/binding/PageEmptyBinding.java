/*
 * Binds a layout whose root is a ConstraintLayout with one button, btnPark. The root field is
 * private and is read only through getRoot.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The main page's empty state (layout page_empty, included as page_empty).
 */
public final class PageEmptyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnPark;

    public PageEmptyBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnPark) {
        this.rootView = rootView;
        this.btnPark = btnPark;
    }

    /**
     * The return type narrows to ConstraintLayout, which the override allows because it may return
     * a subtype of View.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
