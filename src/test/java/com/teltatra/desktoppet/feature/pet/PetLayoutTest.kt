/*
 * Checks that PetLayout adds a PetView for an active pet and copies the engine's x position into
 * the view's left margin on the main looper, and that pause stops the copying.
 */
package com.teltatra.desktoppet.feature.pet

import android.os.Looper
import android.widget.FrameLayout
import app.pet.behavior.LeftWalkBehavior
import app.pet.PetConfig
import app.pet.PetView
import com.teltatra.desktoppet.data.entity.ActivePet
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.koin.core.context.stopKoin
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The in-app preview: a walking pet whose margins follow the engine every 16 ms, until paused. */
@RunWith(RobolectricTestRunner::class)
class PetLayoutTest {
    @After
    fun stopKoinAfterTest() {
        stopKoin()
    }

    @Test
    fun previewFollowsTheEngineUntilPaused() {
        val layout = PetLayout(RuntimeEnvironment.getApplication(), null)
        layout.addPet(ActivePet(petID = 9), PetConfig("9", 3, 1, 1, false))
        // Adding one pet makes child 0 its PetView.
        val view = layout.getChildAt(0) as PetView
        assertTrue(view.runningAnimation is LeftWalkBehavior)
        view.engine.moveToX(100)
        // 20 ms of looper time covers one 16 ms tick, enough for the margin to pick up x = 100.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        assertEquals(100, (view.layoutParams as FrameLayout.LayoutParams).leftMargin)
        layout.pause()
        view.engine.moveToX(50)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40))
        // After pause, 40 ms (two ticks) pass and the margin stays at 100 although the engine has
        // moved to 50.
        assertEquals(100, (view.layoutParams as FrameLayout.LayoutParams).leftMargin)
    }
}
