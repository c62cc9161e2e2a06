/*
 * Reports the selected star index to the rating view's listener, if one is set.
 */
package app.pet.ui

import com.teltatra.desktoppet.widget.RatingView

class RatingCallbackRunnable(
    private val rating: RatingView,
    private val index: Int
) : Runnable {
    override fun run() {
        val listener = rating.mOnTouchListener
        if (listener != null) {
            listener.invoke(index)
        }
    }
}
