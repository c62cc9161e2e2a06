/*
 * Checks the rating row under Robolectric. An ACTION_UP on the third star, followed by the end of
 * its scale-back animation, sets the score to 3 and switches the drawables: stars up to index 2
 * show pressed and later ones show normal. The touch callback is not called straight away; it
 * fires with the zero-based index only after the main looper has been advanced.
 */
package app.pet.ui

import android.os.Looper
import android.view.MotionEvent
import android.widget.ImageView
import com.hiplay.pet.R
import com.teltatra.desktoppet.widget.RatingView
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.koin.core.context.stopKoin
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The rating stars: a touched star lights the stars up to it, sets the score and reports the pick. */
@RunWith(RobolectricTestRunner::class)
class RatingStarsTest {
    @After
    fun stopKoinAfterTest() {
        stopKoin()
    }

    @Test
    fun pickedStarLightsThoseBeforeItAndReportsLater() {
        val rating = RatingView(RuntimeEnvironment.getApplication(), null)
        // -1 means no callback yet, because star indexes start at 0.
        var picked = -1
        rating.mOnTouchListener = { picked = it }
        val star = rating.getChildAt(2)
        star.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
        // the scale-back animation ends
        PartialStarsAnimationListener(rating, 2).onAnimationEnd(star.animation)
        assertEquals(3, rating.score)
        val pressed = shadowOf((rating.getChildAt(2) as ImageView).drawable).createdFromResId
        val normal = shadowOf((rating.getChildAt(3) as ImageView).drawable).createdFromResId
        assertEquals(R.drawable.ic_star_pressed, pressed)
        assertEquals(R.drawable.ic_star_normal, normal)
        assertEquals(-1, picked)
        // The listener has not fired before this point. Idling the main looper for 500 ms runs its
        // posted delivery, after which picked holds index 2, while score holds the one-based 3.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(2, picked)
    }
}
