/*
 * Holds the views of one inflated care layout as fields, so screen code can reach each view
 * directly instead of looking it up by id. The constructor takes the root and fifteen child views
 * and stores each one in its matching field. getRoot hands back the root for attaching to a window
 * or setting as content. Nothing changes after construction, so a binding stays tied to the single
 * view tree it was built from.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import com.airbnb.lottie.LottieAnimationView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the care screen (layout_animazing); every field is final and set only here.
 */
public final class LayoutAnimazingBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LottieAnimationView animAction;

    @NonNull
    public final TextView btnOperate;

    @NonNull
    public final ImageView buddyClean;

    @NonNull
    public final ImageView buddyEat;

    @NonNull
    public final ImageView buddyPlay;

    @NonNull
    public final ImageView buddySleep;

    @NonNull
    public final ConstraintLayout clLocation;

    @NonNull
    public final FrameLayout flNative;

    @NonNull
    public final ImageView ivBuddy;

    @NonNull
    public final View spaceCleanB;

    @NonNull
    public final View spaceCleanT;

    @NonNull
    public final View spacePlayB;

    @NonNull
    public final View spacePlayT;

    @NonNull
    public final View spaceSleepB;

    @NonNull
    public final View spaceSleepT;

    public LayoutAnimazingBinding(@NonNull ConstraintLayout rootView, @NonNull LottieAnimationView animAction, @NonNull TextView btnOperate, @NonNull ImageView buddyClean, @NonNull ImageView buddyEat, @NonNull ImageView buddyPlay, @NonNull ImageView buddySleep, @NonNull ConstraintLayout clLocation, @NonNull FrameLayout flNative, @NonNull ImageView ivBuddy, @NonNull View spaceCleanB, @NonNull View spaceCleanT, @NonNull View spacePlayB, @NonNull View spacePlayT, @NonNull View spaceSleepB, @NonNull View spaceSleepT) {
        this.rootView = rootView;
        this.animAction = animAction;
        this.btnOperate = btnOperate;
        this.buddyClean = buddyClean;
        this.buddyEat = buddyEat;
        this.buddyPlay = buddyPlay;
        this.buddySleep = buddySleep;
        this.clLocation = clLocation;
        this.flNative = flNative;
        this.ivBuddy = ivBuddy;
        this.spaceCleanB = spaceCleanB;
        this.spaceCleanT = spaceCleanT;
        this.spacePlayB = spacePlayB;
        this.spacePlayT = spacePlayT;
        this.spaceSleepB = spaceSleepB;
        this.spaceSleepT = spaceSleepT;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
