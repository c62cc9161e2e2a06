/*
 * Binds the item_buddy layout, which is inflated against an optional parent but not attached to
 * it. inflate looks up nine children by id in order and stops at the first one that is absent. If
 * all nine are found, it wraps the root and eight of them in a new binding; if not, it throws and
 * names the missing id. Every field is final and set once, so each binding refers to a single
 * inflated tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatra.desktoppet.widget.FitBottomImageView;
import com.teltatra.desktoppet.widget.StrokeTextView;
import com.hiplay.pet.R;

public final class ItemBuddyBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView image;

    @NonNull
    public final FitBottomImageView buddyImage;

    @NonNull
    public final ImageView hotImage;

    @NonNull
    public final ImageView lockImage;

    @NonNull
    public final View leftSpace;

    @NonNull
    public final View rightSpace;

    @NonNull
    public final View topSpace;

    @NonNull
    public final StrokeTextView nameText;

    /**
     * Parameters are assigned by position, and their names differ from the fields (bottomImageView
     * becomes buddyImage, textView becomes nameText). Because hotImage and lockImage are both
     * ImageView, swapping their arguments compiles but silently swaps the views.
     */
    public ItemBuddyBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull FitBottomImageView bottomImageView, @NonNull ImageView hotImage, @NonNull ImageView lockImage, @NonNull View leftSpace, @NonNull View rightSpace, @NonNull View topSpace, @NonNull StrokeTextView textView) {
        this.rootView = constraintLayout;
        this.image = imageView;
        this.buddyImage = bottomImageView;
        this.hotImage = hotImage;
        this.lockImage = lockImage;
        this.leftSpace = leftSpace;
        this.rightSpace = rightSpace;
        this.topSpace = topSpace;
        this.nameText = textView;
    }

    @NonNull
    public static ItemBuddyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // A non-null parent is used only to generate the root's LayoutParams. With attachToRoot
        // false the root is returned unattached, and the caller must add it to a container later.
        // With a null parent, no LayoutParams are made.
        View root = inflater.inflate(R.layout.item_buddy, parent, false);
        // id tracks the lookup in progress, so the exception reports the first missing view and
        // not a later one.
        int id = R.id.img;
        ImageView image = (ImageView) ViewBindings.findChildViewById(root, R.id.img);
        if (image != null) {
            id = R.id.iv_buddy;
            // The view with id iv_buddy must be a FitBottomImageView or a subclass; any other type
            // throws ClassCastException, which nothing catches.
            FitBottomImageView buddyImage = (FitBottomImageView) ViewBindings.findChildViewById(root, R.id.iv_buddy);
            if (buddyImage != null) {
                id = R.id.iv_hot;
                ImageView hotImage = (ImageView) ViewBindings.findChildViewById(root, R.id.iv_hot);
                if (hotImage != null) {
                    id = R.id.iv_lock;
                    ImageView lockImage = (ImageView) ViewBindings.findChildViewById(root, R.id.iv_lock);
                    if (lockImage != null) {
                        id = R.id.pb_loading;
                        // pb_loading is part of the required chain; if it is absent, inflate
                        // throws just as for any other id.
                        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(root, R.id.pb_loading);
                        if (progressBar != null) {
                            id = R.id.space_l;
                            // The spacer lookups are typed as plain View and not cast, so any view
                            // class with these ids satisfies them.
                            View leftSpace = ViewBindings.findChildViewById(root, R.id.space_l);
                            if (leftSpace != null) {
                                id = R.id.space_r;
                                View rightSpace = ViewBindings.findChildViewById(root, R.id.space_r);
                                if (rightSpace != null) {
                                    id = R.id.space_t;
                                    View topSpace = ViewBindings.findChildViewById(root, R.id.space_t);
                                    if (topSpace != null) {
                                        id = R.id.tv_name;
                                        StrokeTextView nameText = (StrokeTextView) ViewBindings.findChildViewById(root, R.id.tv_name);
                                        if (nameText != null) {
                                            // The root cast requires the layout's top element to
                                            // be a ConstraintLayout.
                                            return new ItemBuddyBinding((ConstraintLayout) root, image, buddyImage, hotImage, lockImage, leftSpace, rightSpace, topSpace, nameText);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if the first four views are found but pb_loading is not, id equals
        // R.id.pb_loading and the message ends with its full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @NonNull
    @Override
    public final View getRoot() {
        // Returns the root passed to the constructor, which is the view to add to a parent when
        // the binding came from inflate.
        return this.rootView;
    }
}
