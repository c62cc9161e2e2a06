/*
 * Holds typed, non-null references to the views of one inflated screen, so callers use fields
 * instead of repeated lookups. The constructor only stores what it is given, and getRoot returns
 * the top ConstraintLayout to be set as the screen's content. The fields ending in 1 and 2 form
 * two parallel groups of an image, a lock image and texts, matched by that number.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.teltatra.desktoppet.feature.pet.PetLayout;

/**
 * Views of layout activity_buddy_detail; BuddyDetailActivity looks them up and builds this.
 */
public final class ActivityBuddyDetailBinding implements ViewBinding {
    /**
     * This is the only view getRoot exposes. It is the one to pass as the screen's content view.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button btnAdopt;

    @NonNull
    public final Button btnHide;

    @NonNull
    public final LinearLayout btnImage;

    @NonNull
    public final Button btnStatus;

    @NonNull
    public final FrameLayout flAd;

    @NonNull
    public final FrameLayout flAmin1;

    @NonNull
    public final FrameLayout flAmin2;

    @NonNull
    public final FrameLayout flNative;

    /**
     * ivAnim1 pairs with ivAnim1Lock, tvAnim1Name and tvAnim1Pl; the fields ending in 2 form the
     * second group in the same way.
     */
    @NonNull
    public final ImageView ivAnim1;

    @NonNull
    public final ImageView ivAnim1Lock;

    @NonNull
    public final ImageView ivAnim2;

    @NonNull
    public final ImageView ivAnim2Lock;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivHead;

    @NonNull
    public final LinearLayout llAnimation;

    /**
     * Typed as the app's PetLayout rather than a general layout class, so callers can use
     * PetLayout's own methods without a cast.
     */
    @NonNull
    public final PetLayout rlContent;

    @NonNull
    public final TextView tvAnim1Name;

    @NonNull
    public final TextView tvAnim1Pl;

    @NonNull
    public final TextView tvAnim2Name;

    @NonNull
    public final TextView tvAnim2Pl;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvMore;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvName1;

    @NonNull
    public final TextView tvName2;

    public ActivityBuddyDetailBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnAdopt, @NonNull Button btnHide, @NonNull LinearLayout btnImage, @NonNull Button btnStatus, @NonNull FrameLayout flAd, @NonNull FrameLayout flAmin1, @NonNull FrameLayout flAmin2, @NonNull FrameLayout flNative, @NonNull ImageView ivAnim1, @NonNull ImageView ivAnim1Lock, @NonNull ImageView ivAnim2, @NonNull ImageView ivAnim2Lock, @NonNull ImageView ivBack, @NonNull ImageView ivHead, @NonNull LinearLayout llAnimation, @NonNull PetLayout rlContent, @NonNull TextView tvAnim1Name, @NonNull TextView tvAnim1Pl, @NonNull TextView tvAnim2Name, @NonNull TextView tvAnim2Pl, @NonNull TextView tvDescription, @NonNull TextView tvMore, @NonNull TextView tvName, @NonNull TextView tvName1, @NonNull TextView tvName2) {
        this.rootView = rootView;
        this.btnAdopt = btnAdopt;
        this.btnHide = btnHide;
        this.btnImage = btnImage;
        this.btnStatus = btnStatus;
        this.flAd = flAd;
        this.flAmin1 = flAmin1;
        this.flAmin2 = flAmin2;
        this.flNative = flNative;
        this.ivAnim1 = ivAnim1;
        this.ivAnim1Lock = ivAnim1Lock;
        this.ivAnim2 = ivAnim2;
        this.ivAnim2Lock = ivAnim2Lock;
        this.ivBack = ivBack;
        this.ivHead = ivHead;
        this.llAnimation = llAnimation;
        this.rlContent = rlContent;
        this.tvAnim1Name = tvAnim1Name;
        this.tvAnim1Pl = tvAnim1Pl;
        this.tvAnim2Name = tvAnim2Name;
        this.tvAnim2Pl = tvAnim2Pl;
        this.tvDescription = tvDescription;
        this.tvMore = tvMore;
        this.tvName = tvName;
        this.tvName1 = tvName1;
        this.tvName2 = tvName2;
    }

    /**
     * Satisfies ViewBinding by returning the stored root unchanged on every call.
     */
    @NonNull
    @Override
    public View getRoot() {
        return this.rootView;
    }
}
