/*
 * When the star animation ends, marks every star in the rating view as pressed.
 */
package app.pet.ui

import android.view.animation.Animation
import android.widget.ImageView
import com.teltatra.desktoppet.widget.RatingView
import com.hiplay.pet.R

class FullStarsAnimationListener(
    private val rating: RatingView
) : Animation.AnimationListener {
    override fun onAnimationEnd(animation: Animation?) {
        val count = rating.starCount
        // The first starCount children must be ImageViews, or the cast throws ClassCastException.
        for (i in 0..<count) {
            (rating.getChildAt(i) as ImageView)
                .setImageResource(R.drawable.ic_star_pressed)
        }
    }

    override fun onAnimationRepeat(animation: Animation?) {
        // do nothing
    }

    override fun onAnimationStart(animation: Animation?) {
        // do nothing
    }
}
