/*
 * Turns touch gestures on a pet view into engine state. onDown records where inside the view the
 * finger landed and stops any fling. onScroll raises the drag flag once and queues absolute
 * positions for the animation thread. onFling hands the release velocity to the view's scroller.
 */
package app.pet

import android.graphics.Point
import android.view.GestureDetector
import android.view.MotionEvent
import app.pet.anim.DraggingState

/**
 * Touches on a floating pet: a tap toggles the operate bar (callback.onTap), a drag carries the pet
 * (DraggingState, then it falls when let go), a fling throws it.
 */
class GestureListener(private val petView: PetView, private val config: PetConfig) : GestureDetector.OnGestureListener {
    private var downX = 0f
    private var downY = 0f

    override fun onDown(e: MotionEvent): Boolean {
        downX = e.x
        downY = e.y
        // With flinging cleared, tick goes back to moving the pet by frame offsets.
        petView.engine.flinging = false
        return true
    }

    override fun onShowPress(e: MotionEvent) {}

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        petView.callback?.onTap()
        return true
    }

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        val engine = petView.engine
        // Only the first scroll event of a gesture switches to DraggingState; the later ones just
        // queue positions.
        if (!engine.dragging) {
            engine.dragging = true
            engine.switchTo(DraggingState(config))
        }
        // The raw screen point minus the down offset gives the pet's top-left. A finger at raw
        // 500,800 that went down at 40,60 inside the view targets 460,740, which tick then clamps
        // into moveBounds.
        val x = (e2.rawX - downX).toInt()
        val y = (e2.rawY - downY).toInt()
        // Queued rather than applied here, because the animation thread drains the queue during
        // its own tick.
        engine.pendingMoves.add(Point(x, y))
        petView.callback?.onMove(petView.petId, x, y)
        return true
    }

    override fun onLongPress(e: MotionEvent) {}

    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        val engine = petView.engine
        // Before any movement range is set, the fling is not consumed.
        val bounds = engine.moveBounds ?: return false
        // The maximum x and y leave room for the scaled pet: a right edge of 1080 with a 150 px
        // pet caps x at 930.
        petView.scroller.fling(
            engine.x, engine.y, velocityX.toInt(), velocityY.toInt(),
            bounds.left, (bounds.right - engine.scaleWidth()).toInt(), bounds.top, (bounds.bottom - engine.scaleHeight()).toInt()
        )
        // While this flag is set, tick skips its own frame movement.
        engine.flinging = true
        return true
    }
}
