/*
 * Holds the main screen's views: a bottom sheet and its edit actions, three ImageView buttons,
 * four PetLayouts, a nested binding for the empty page and a native frame. Unlike the other
 * bindings, rootView is private here, so the root is reached only through getRoot, which returns
 * it as a CoordinatorLayout.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.teltatra.desktoppet.feature.pet.PetLayout;
import com.teltatra.desktoppet.widget.FitBottomImageView;

/**
 * The main page (layout activity_main); MainActivity.createBinding looks the views up.
 */
public final class ActivityMainBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final ConstraintLayout bottomSheet;

    @NonNull
    public final View bsCancel;

    @NonNull
    public final ImageView btnIap;

    @NonNull
    public final ImageView btnList;

    @NonNull
    public final ImageView btnSet;

    @NonNull
    public final ConstraintLayout clParent;

    @NonNull
    public final FrameLayout flNative;

    @NonNull
    public final FitBottomImageView ivBuddyEdit;

    @NonNull
    public final ImageView ivEmpty;

    /**
     * A nested binding, so the empty page's own views are reached through it rather than directly.
     */
    @NonNull
    public final PageEmptyBinding pageEmpty;

    /**
     * plContent to plContent3 are four PetLayouts passed in a row, so position alone decides which
     * field each fills.
     */
    @NonNull
    public final PetLayout plContent;

    @NonNull
    public final PetLayout plContent1;

    @NonNull
    public final PetLayout plContent2;

    @NonNull
    public final PetLayout plContent3;

    /**
     * Five TextViews follow in a row, so a swapped pair compiles and wires the wrong text.
     */
    @NonNull
    public final TextView tvHideEdit;

    @NonNull
    public final TextView tvNameEdit;

    @NonNull
    public final TextView tvPro;

    @NonNull
    public final TextView tvShowDelete;

    @NonNull
    public final TextView tvShowEdit;

    /**
     * Twenty parameters map one to one onto the fields in declaration order; none is checked for
     * null.
     */
    public ActivityMainBinding(@NonNull CoordinatorLayout rootView,
            @NonNull ConstraintLayout bottomSheet,
            @NonNull View bsCancel,
            @NonNull ImageView btnIap,
            @NonNull ImageView btnList,
            @NonNull ImageView btnSet,
            @NonNull ConstraintLayout clParent,
            @NonNull FrameLayout flNative,
            @NonNull FitBottomImageView ivBuddyEdit,
            @NonNull ImageView ivEmpty,
            @NonNull PageEmptyBinding pageEmpty,
            @NonNull PetLayout plContent,
            @NonNull PetLayout plContent1,
            @NonNull PetLayout plContent2,
            @NonNull PetLayout plContent3,
            @NonNull TextView tvHideEdit,
            @NonNull TextView tvNameEdit,
            @NonNull TextView tvPro,
            @NonNull TextView tvShowDelete,
            @NonNull TextView tvShowEdit) {
        this.rootView = rootView;
        this.bottomSheet = bottomSheet;
        this.bsCancel = bsCancel;
        this.btnIap = btnIap;
        this.btnList = btnList;
        this.btnSet = btnSet;
        this.clParent = clParent;
        this.flNative = flNative;
        this.ivBuddyEdit = ivBuddyEdit;
        this.ivEmpty = ivEmpty;
        this.pageEmpty = pageEmpty;
        this.plContent = plContent;
        this.plContent1 = plContent1;
        this.plContent2 = plContent2;
        this.plContent3 = plContent3;
        this.tvHideEdit = tvHideEdit;
        this.tvNameEdit = tvNameEdit;
        this.tvPro = tvPro;
        this.tvShowDelete = tvShowDelete;
        this.tvShowEdit = tvShowEdit;
    }

    @NonNull
    @Override
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }
}
