/*
 * When the star animation ends, fills stars up to the selected index and stores the score. After
 * 500 ms it reports the selection.
 */
package app.pet.ui

import android.os.Handler
import android.view.animation.Animation
import android.widget.ImageView
import com.teltatra.desktoppet.widget.RatingView
import com.hiplay.pet.R

class PartialStarsAnimationListener(
    private val rating: RatingView,
    private val selected: Int
) : Animation.AnimationListener {

    override fun onAnimationEnd(animation: Animation?) {
        val count = rating.starCount
        for (i in 0..<count) {
            val star = rating.getChildAt(i)
            // Indices are zero-based: selected 2 presses stars 0, 1 and 2, and the next line
            // stores score 3.
            if (i <= selected) {
                (star as ImageView)
                    .setImageResource(R.drawable.ic_star_pressed)
            } else {
                (star as ImageView)
                    .setImageResource(R.drawable.ic_star_normal)
            }
        }
        rating.score = selected + 1
        // The no-argument Handler posts to the calling thread's looper.
        Handler().postDelayed(RatingCallbackRunnable(rating, selected), 500L)
    }

    override fun onAnimationRepeat(animation: Animation?) {
        // do nothing
    }

    override fun onAnimationStart(animation: Animation?) {
        // do nothing
    }
}
