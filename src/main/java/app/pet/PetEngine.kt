/*
 * State is shared across threads. The gesture listener writes the flags and queues moves,
 * AnimationThread calls tick every 16 ms, and the drawer reads animation; hence the volatile
 * fields. A null moveBounds leaves positions unclamped and skips edge detection, and the first
 * size query caches the sprite base size.
 */
package app.pet

import android.graphics.BitmapFactory
import android.graphics.Point
import app.files.AcceptAllFilter
import app.files.FileUtils
import app.pet.anim.DraggingState
import app.pet.core.PetSprite
import app.util.PetFiles
import pet.falling.FallingPet
import java.io.File
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * Position and animation of one pet. Each tick (16 ms, on its AnimationThread) moves the pet by the
 * current frame's dx/dy inside moveBounds, tells the sprite which edges it touches (applyState) and
 * advances the frame. A sprite that flags an edge hands over to createNext(); after extraPasses more
 * passes than the first, its pickNext() takes over, or createNext() for a sprite that isActive.
 */
class PetEngine(val petId: Int) {
    /**
     * Multiplies the base sprite size in scaleWidth.
     */
    var petSize = 1.0
    lateinit var screenBounds: PetBounds
    var config: PetConfig? = null
    var moveBounds: PetBounds? = null
    val margin = 30
    val offsetTop: Int
        get() = margin
    /**
     * Scales only horizontal movement; vertical steps use dy as it is.
     */
    var speed = 1.0
    @Volatile
    var animation: PetSprite? = null
    @Volatile
    var flinging = false
    @Volatile
    var dragging = false
    @Volatile
    var running = true
    var animationThread: Thread? = null
    /** Drag targets queued by the gesture listener, applied on the next tick. */
    val pendingMoves = ConcurrentLinkedQueue<Point>()
    /** Passes the current sprite has played through. */
    var loops = 0
    @Volatile
    private var posX = 0.0
    @Volatile
    private var posY = 0.0
    /**
     * Zero means the base size has not been measured yet.
     */
    private var baseSize = 0

    val x: Int
        get() = posX.toInt()
    val y: Int
        get() = posY.toInt()

    /** Movement range; rotation sets a new one. */
    var range: PetBounds
        get() = moveBounds!!
        set(value) {
            moveBounds = value
        }

    /** A new falling sprite (after rotation): the pet drops from where it is into the new range. */
    var fallingPet: FallingPet? = null
        set(value) {
            field = value
            // Assigning a sprite starts it at once; assigning null only clears the field.
            if (value != null) switchTo(value)
        }

    /**
     * With a base of 150, petSize 1.0 and isHalf true, the result is 75.
     */
    fun scaleWidth(): Float = (base() * petSize * if (config?.isHalf == true) 0.5 else 1.0).toFloat()

    /**
     * The pet's box is always square.
     */
    fun scaleHeight(): Float = scaleWidth()

    /** Largest side of the first frame of the sprite shown first; 150 when it has none. */
    private fun base(): Int {
        // Measured once only; later sprites with other image sizes reuse this value.
        if (baseSize == 0) {
            // With no animation the directory name is empty, so the pet's own folder is listed.
            val dir = File(PetFiles.dataRoot + File.separator + petId + File.separator + (animation?.getDirName() ?: ""))
            val first = FileUtils.list(dir, AcceptAllFilter(), false).firstOrNull()
            // inJustDecodeBounds reads only the image size and allocates no pixels.
            val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            if (first != null) BitmapFactory.decodeFile(first.path, options)
            // A first frame of 120x180 gives 180.
            baseSize = if (options.outWidth > 0) Math.max(options.outWidth, options.outHeight) else 150
        }
        return baseSize
    }

    fun moveToX(x: Int) = setX(x.toDouble())

    fun moveToY(y: Int) = setY(y.toDouble())

    private fun setX(x: Double) {
        val bounds = moveBounds
        // Clamped to the range minus the pet width. With left 0, right 1080 and width 150, x 2000
        // becomes 930 and x -5 becomes 0. The outer max wins when the pet is wider than the range.
        posX = if (bounds == null) x else Math.max(bounds.left.toDouble(), Math.min(x, bounds.right - scaleWidth().toDouble()))
    }

    private fun setY(y: Double) {
        val bounds = moveBounds
        posY = if (bounds == null) y else Math.max(bounds.top.toDouble(), Math.min(y, bounds.bottom - scaleHeight().toDouble()))
    }

    fun switchTo(next: PetSprite) {
        // The counters are reset before the sprite is published, so tick and the drawer first see
        // frame 0.
        next.frameIndex = 0
        next.currentIndex = 0
        loops = 0
        animation = next
    }

    fun tick() {
        // Drains every queued drag point; each one is clamped, and the last one decides the
        // position.
        var move = pendingMoves.poll()
        while (move != null) {
            moveToX(move.x)
            moveToY(move.y)
            move = pendingMoves.poll()
        }
        val anim = animation ?: return
        // Once the drag ends, DraggingState hands over to its successor.
        if (anim is DraggingState && !dragging) {
            switchTo(anim.createNext())
            return
        }
        // A sprite without frames on disk gives way at once
        if (anim.behaviors.isEmpty()) {
            switchTo(anim.createNext())
            return
        }
        // Puts the index back in range if it was left past the end of the list.
        if (anim.frameIndex >= anim.behaviors.size) anim.frameIndex = 0
        val frame = anim.behaviors[anim.frameIndex]
        // During a drag or fling the position comes from elsewhere, but the frames still advance
        // below.
        if (!dragging && !flinging) {
            setX(posX + frame.dx * speed)
            setY(posY + frame.dy)
            val bounds = moveBounds
            if (bounds != null) {
                // The edge tests use the same limits as setX and setY, so a pet clamped against a
                // side counts as touching it.
                anim.applyState(
                    posY <= bounds.top,
                    posY >= bounds.bottom - scaleHeight(),
                    posX <= bounds.left,
                    posX >= bounds.right - scaleWidth()
                )
                // Returns before the frame advances, so the new sprite starts cleanly at frame 0.
                if (anim.atEdge) {
                    switchTo(anim.createNext())
                    return
                }
            }
        }
        // With ticks 8, currentIndex counts up to 8, then resets and the frame advances, so each
        // frame shows for about 128 ms.
        anim.currentIndex++
        if (anim.currentIndex >= frame.ticks) {
            anim.currentIndex = 0
            anim.frameIndex++
            if (anim.frameIndex >= anim.behaviors.size) {
                anim.frameIndex = 0
                loops++
                if (loops > anim.extraPasses) {
                    val next = anim.pickNext() ?: if (anim.isActive()) anim.createNext() else null
                    if (next != null) switchTo(next)
                }
            }
        }
    }

    inner class AnimationThread : Thread("pet-$petId") {
        override fun run() {
            // While running is false the thread keeps sleeping without ticking. An interrupt
            // during sleep ends the loop through the catch, and an interrupt between sleeps ends
            // it through this check.
            while (!isInterrupted) {
                try {
                    if (running) tick()
                    sleep(16)
                } catch (e: InterruptedException) {
                    break
                }
            }
        }
    }
}
