/*
 * Binds the activity_list layout to typed fields. inflate builds the view tree with no parent,
 * then looks up twelve child views by id in a fixed order, each lookup nested inside the success
 * of the one before. Only when all twelve are found does it pass the root and eight of those views
 * to the constructor. If any lookup comes back empty, it throws an exception naming the first id
 * that was missing. getRoot returns the root stored at construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hiplay.pet.R;

public final class ActivityListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button reloadButton;

    @NonNull
    public final View divider;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final ImageView backImage;

    @NonNull
    public final ImageView diyImage;

    @NonNull
    public final ConstraintLayout noNetworkLayout;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView recyclerView;

    public ActivityListBinding(@NonNull ConstraintLayout rootView,
                                @NonNull Button reloadButton,
                                @NonNull View divider,
                                @NonNull FrameLayout frameLayout,
                                @NonNull ImageView backImage,
                                @NonNull ImageView diyImage,
                                @NonNull ConstraintLayout noNetworkLayout,
                                @NonNull ProgressBar progressBar,
                                @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.reloadButton = reloadButton;
        this.divider = divider;
        this.frameLayout = frameLayout;
        this.backImage = backImage;
        this.diyImage = diyImage;
        this.noNetworkLayout = noNetworkLayout;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static ActivityListBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, attachToRoot is ignored and no parent turns the root's layout_
        // attributes into LayoutParams, so the returned root is detached and has none.
        View root = inflater.inflate(R.layout.activity_list, null, false);
        // id always holds the id of the lookup in progress, so when the chain stops, id names the
        // first view that was absent.
        int id = R.id.btn_reload;
        // findChildViewById returns null when no descendant has that id. If the view is found but
        // has another type, the cast throws ClassCastException instead of the exception below, and
        // nothing catches it.
        Button reloadButton = (Button) ViewBindings.findChildViewById(root, R.id.btn_reload);
        if (reloadButton != null) {
            id = R.id.divide;
            View divider = ViewBindings.findChildViewById(root, R.id.divide);
            if (divider != null) {
                id = R.id.fl_native;
                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(root, R.id.fl_native);
                if (frameLayout != null) {
                    id = R.id.icon;
                    ImageView icon = (ImageView) ViewBindings.findChildViewById(root, R.id.icon);
                    if (icon != null) {
                        id = R.id.iv_back;
                        ImageView backImage = (ImageView) ViewBindings.findChildViewById(root, R.id.iv_back);
                        if (backImage != null) {
                            id = R.id.iv_diy;
                            ImageView diyImage = (ImageView) ViewBindings.findChildViewById(root, R.id.iv_diy);
                            if (diyImage != null) {
                                id = R.id.page_no_network;
                                ConstraintLayout noNetworkLayout = (ConstraintLayout) ViewBindings.findChildViewById(root, R.id.page_no_network);
                                if (noNetworkLayout != null) {
                                    id = R.id.pb_loading;
                                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(root, R.id.pb_loading);
                                    if (progressBar != null) {
                                        id = R.id.rv_list;
                                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(root, R.id.rv_list);
                                        if (recyclerView != null) {
                                            id = R.id.tv_ad_bg;
                                            TextView adText = (TextView) ViewBindings.findChildViewById(root, R.id.tv_ad_bg);
                                            if (adText != null) {
                                                id = R.id.tv_content;
                                                TextView contentText = (TextView) ViewBindings.findChildViewById(root, R.id.tv_content);
                                                if (contentText != null) {
                                                    id = R.id.tv_title;
                                                    TextView titleText = (TextView) ViewBindings.findChildViewById(root, R.id.tv_title);
                                                    if (titleText != null) {
                                                        // This is reached only when all twelve lookups
                                                        // succeed. The cast requires the layout's top
                                                        // element to be a ConstraintLayout.
                                                        return new ActivityListBinding(
                                                                (ConstraintLayout) root,
                                                                reloadButton,
                                                                divider,
                                                                frameLayout,
                                                                backImage,
                                                                diyImage,
                                                                noNetworkLayout,
                                                                progressBar,
                                                                recyclerView);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup. For example, if btn_reload is found but divide is
        // not, id is R.id.divide and the message ends with divide's full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @NonNull
    @Override
    public final View getRoot() {
        // Returns the same ConstraintLayout the constructor received, which is the inflated root
        // when the binding came from inflate.
        return this.rootView;
    }
}
