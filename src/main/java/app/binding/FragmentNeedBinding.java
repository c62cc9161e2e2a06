package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.teltatra.desktoppet.widget.StrokeTextView;

public final class FragmentNeedBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button button;

    @NonNull
    public final ImageView firstImage;

    @NonNull
    public final ImageView secondImage;

    @NonNull
    public final View divider;

    @NonNull
    public final StrokeTextView firstText;

    @NonNull
    public final StrokeTextView secondText;

    /**
     * The arguments form positional pairs: the first ImageView and first StrokeTextView fill
     * firstImage and firstText, and the second ones fill secondImage and secondText. Swapped
     * same-type arguments still compile. divider is a plain View, so any view type fits it.
     */
    public FragmentNeedBinding(@NonNull ConstraintLayout rootView, @NonNull Button button, @NonNull ImageView firstImage, @NonNull ImageView secondImage,  @NonNull View divider, @NonNull StrokeTextView firstText, @NonNull StrokeTextView secondText) {
        this.rootView = rootView;
        this.button = button;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.divider = divider;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
