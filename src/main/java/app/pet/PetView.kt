/*
 * Draws one pet in a transparent SurfaceView kept on top and moves it through a PetEngine that
 * holds its size, speed, bounds, position and current animation. initialize must run first, since
 * every lateinit field is set there; it picks the behaviour and starting spot from
 * config.animationType. Creating the surface posts the draw task and starts a fresh animation
 * thread, and destroying it removes the task and interrupts the thread. Touches go through a
 * GestureDetector, and a running fling moves the pet whenever getX is read.
 */
package app.pet

import android.content.Context
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PixelFormat
import android.os.Handler
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.widget.Scroller
import app.pet.behavior.LeftWalkBehavior
import app.pet.core.PetSprite
import app.pet.food.FoodBehavior
import pet.falling.FallingPet
import app.pet.notify.PetWindowCallback
import app.pet.variant.Special2LeftBehavior
import app.pet.variant.SpecialLeftBehavior
import com.teltatra.desktoppet.data.entity.ActivePet
import java.util.Random
import java.util.concurrent.atomic.AtomicLong

class PetView : SurfaceView, SurfaceHolder.Callback {

    lateinit var pet: ActivePet
    var ready = false
    var petId: Int = 0
    private lateinit var handler: Handler
    lateinit var engine: PetEngine
    lateinit var scroller: Scroller
    lateinit var paint: Paint
    private lateinit var matrix: Matrix
    lateinit var gestureDetector: GestureDetector
    lateinit var bounds: PetBounds
    lateinit var gestureListener: GestureListener
    var callback: PetCallback? = null
    lateinit var drawTask: androidx.core.widget.PetDrawOrSessionEndTask
    val scaleHeight
        get() = engine.scaleHeight()
    val scaleWidth
        get() = engine.scaleWidth()
    val runningAnimation: PetSprite?
        get() = engine.animation
    val type
        get() = pet.type

    /**
     * Uses the given bounds and no window callback.
     */
    constructor(context: Context, pet: ActivePet, config: PetConfig, size: PetBounds) : super(
        context
    )  {
        initialize(context, pet, config, size, null)
    }

    /**
     * Derives the bounds from config.fullScreen, which must be non-null or this throws.
     */
    constructor(context: Context, pet: ActivePet, config: PetConfig, callback: PetWindowCallback) : super(
        context
    ) {
        initialize(context, pet, config, PetBounds(context, config.fullScreen!!), callback)
    }

    fun initialize(context: Context, pet: ActivePet, config: PetConfig, size: PetBounds, callback: PetWindowCallback?) {
        this.drawTask = androidx.core.widget.PetDrawOrSessionEndTask(this, 13)
        this.matrix = Matrix()
        this.gestureListener = GestureListener(this, config)
        this.handler = Handler()
        this.ready = true
        this.callback = callback
        this.petId = pet.petID
        this.pet = pet
        this.paint = Paint().apply { isAntiAlias = true }
        Paint().apply { this.color = 0xff0000ff.toInt() }
        Paint().apply { this.color = 0xffff0000.toInt() }
        this.setBackgroundColor(Color.TRANSPARENT)
        this.setZOrderOnTop(true)
        this.engine = PetEngine(petId)
        this.bounds = size
        engine.petSize = pet.size
        engine.screenBounds = size
        engine.config = config
        // Movement area: the screen widened by the margin on the top and both sides
        engine.moveBounds =
                PetBounds(
                    size.top - engine.margin,
                    size.bottom,
                    size.left - engine.margin,
                    size.right + engine.margin
                )
        val speed = pet.speed
        // Maps the pet's speed to an engine multiplier: 0.1 or less gives 1.0, otherwise 0.9 is
        // added, so 0.5 becomes 1.4.
        engine.speed  = if (speed <= 0.1) 1.0 else 0.9 + speed
        // Pick the animation and the start position from the animation type
        when (config.animationType) {
            1 -> {
                engine.animation = SpecialLeftBehavior(config)
                // Offsets by half the spare room inside the movement area, e.g. top -50, bottom
                // 1000 and scaled height 200 give (1050 - 200) / 2 = 425.
                engine.moveToY(((engine.moveBounds!!.bottom - engine.moveBounds!!.top - engine.scaleHeight().toInt()) / 2))
                engine.moveToX(((engine.moveBounds!!.right - engine.moveBounds!!.left - engine.scaleWidth().toInt()) / 2))
            }
            2 -> {
                engine.animation = Special2LeftBehavior(config)
                engine.moveToY(((engine.moveBounds!!.bottom - engine.moveBounds!!.top - engine.scaleHeight().toInt()) / 2))
                engine.moveToX(((engine.moveBounds!!.right - engine.moveBounds!!.left - engine.scaleWidth().toInt()) / 2))
            }
            3 -> {
                engine.animation = LeftWalkBehavior(config)
                engine.moveToY(size.bottom)
                // Random start from 0 up to the right edge minus the scaled width; nextInt needs
                // that bound to be positive, e.g. 1130 - 130 allows 0 to 999.
                engine.moveToX(Random().nextInt((engine.moveBounds!!.right - engine.scaleWidth()).toInt()))
            }
            5 -> {
                engine.animation = FoodBehavior(1, config)
                engine.moveToY(size.bottom)
                engine.moveToX(0)
            }

            // Starts at the top with a random x, using the same bound as type 3.
            666 -> {
                engine.animation = FallingPet(config)
                engine.moveToY(0)
                engine.moveToX(Random().nextInt((engine.moveBounds!!.right - engine.scaleWidth()).toInt()))
            }
        }

        holder.setFormat(PixelFormat.TRANSPARENT)
        holder.addCallback(this)
        // Type 3 gets a listener with no handling, so the walking pet ignores gestures.
        if (config.animationType != 3) {
            gestureDetector = GestureDetector(context, gestureListener)
        } else {
            gestureDetector = GestureDetector(context, GestureDetector.SimpleOnGestureListener())
        }
        this.scroller = Scroller(context)
    }

    /**
     * Lifting the finger always ends a drag; the gesture detector decides whether the event was
     * consumed.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        super.dispatchTouchEvent(event)
        super.performClick()
        if (event.action == MotionEvent.ACTION_UP) {
            engine.dragging = false
        }
        return gestureDetector.onTouchEvent(event)
    }

    /**
     * Reading x also advances a fling: each call moves the pet to the scroller's current point,
     * and once the scroller finishes, the fling flag is cleared. getY does no such step, so y
     * reflects a fling step only after x has been read.
     */
    override fun getX(): Float {
        if (engine.flinging) {
            if (scroller.computeScrollOffset()) {
                val newX: Int = scroller.currX
                val newY: Int = scroller.currY
                engine.moveToX(newX)
                engine.moveToY(newY)
                engine.dragging = false
            } else {
                engine.flinging = false
            }
        }
        return engine.x.toFloat()
    }

    override fun getY(): Float {
        return this.engine.y.toFloat()
    }

    override fun performClick(): Boolean {
        return super.performClick()
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {

    }

    /**
     * A new thread object is made on every surface creation and is started only while it is still
     * in the NEW state.
     */
    override fun surfaceCreated(holder: SurfaceHolder) {
        handler.post(drawTask)
        engine.animationThread = engine.AnimationThread()
        if (engine.animationThread?.state == Thread.State.NEW) engine.animationThread!!.start()
    }

    /**
     * Stops drawing and asks the animation thread to stop; a later surfaceCreated starts a new
     * one.
     */
    override fun surfaceDestroyed(holder: SurfaceHolder) {
        handler.removeCallbacks(drawTask)
        engine.animationThread?.interrupt()
    }

    /**
     * Same mapping as in initialize, e.g. 0.05 gives 1.0 and 1.0 gives 1.9.
     */
    fun setSpeedMultiplier(speedMultiplier: Double) {
        engine.speed  = if (speedMultiplier <= 0.1) 1.0 else speedMultiplier + 0.9
    }

    interface PetCallback {
        fun onTap()
        fun onMove(petId: Int, x: Int, y: Int)
    }

    companion object {
        const val DEFAULT_FLAGS = 0
        private val idGenerator = AtomicLong()
    }
}
