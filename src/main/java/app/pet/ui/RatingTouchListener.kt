/*
 * Enlarges a star to 1.5 times its size on press and restores it on release.
 */
package app.pet.ui

import android.view.MotionEvent
import android.view.View
import com.teltatra.desktoppet.widget.RatingView

class RatingTouchListener(
    private val rating: RatingView,
    private val index: Int
) : View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when(event.getAction()) {
            MotionEvent.ACTION_DOWN -> rating.animateStarScale(1.5f, index, view)
            MotionEvent.ACTION_UP -> rating.animateStarScale(1.0f, index, view)
        }
        // Returning true consumes every event, so the view keeps receiving the rest of the
        // gesture.
        return true
    }
}
