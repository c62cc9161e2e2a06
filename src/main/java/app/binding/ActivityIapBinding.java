/*
 * Holds the Iap screen's list, a title text and an empty text under a ConstraintLayout root; every
 * field is final and set only in the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ActivityIapBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The only child that is not a TextView, so it cannot be mixed up with the texts at a call
     * site.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView emptyText;

    /**
     * titleText and emptyText are both TextViews, so the third argument is the title and the
     * fourth is the empty text. A swapped call still compiles and fills the wrong fields.
     */
    public ActivityIapBinding(@NonNull ConstraintLayout rootView,
                                @NonNull RecyclerView recyclerView,
                                @NonNull TextView titleText,
                                @NonNull TextView emptyText) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.emptyText = emptyText;
    }

    @NonNull
    @Override
    public final View getRoot() {
        // Returns the root, not the list or either text.
        return this.rootView;
    }
}
