/*
 * Checks the four onboarding guides. Each next button finishes its screen and, once the main
 * looper has idled through the interstitial hop, starts the following guide; the fourth starts the
 * main screen instead. Every nextStarted call takes the next started intent in turn, so the guides
 * are opened strictly in sequence. A last test checks that the back key leaves a guide open.
 */
package com.teltatra.desktoppet.ui.guide

import android.view.KeyEvent
import android.widget.Button
import com.hiplay.pet.R
import com.teltatra.desktoppet.ui.ScreenTestSupport
import com.teltatra.desktoppet.ui.ScreenTestSupport.nextStarted
import com.teltatra.desktoppet.ui.ScreenTestSupport.open
import com.teltatra.desktoppet.ui.main.MainActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import android.os.Looper
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import org.junit.After
import org.junit.Test
import org.koin.core.context.stopKoin
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class GuideFlowTest {
    @After
    fun stopKoinAfterTest() {
        // Stops the global Koin context, so the next test's application starts its own graph.
        stopKoin()
    }

    @Before
    fun setUp() = ScreenTestSupport.setUp()

    @Test
    fun guidesLeadOneToTheNextAndThenToTheMainScreen() {
        val guide1 = open(Guide1Activity::class.java)
        guide1.findViewById<Button>(R.id.btn_next)!!.performClick()
        // Six seconds of idling lets the delayed hop run, after which the guide is finishing and
        // the next one has been started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6)) // the interstitial hop
        assertTrue(guide1.isFinishing)
        val guide2 = open(Guide2Activity::class.java, nextStarted(Guide2Activity::class.java))
        guide2.findViewById<Button>(R.id.btn_next)!!.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6)) // the interstitial hop
        assertTrue(guide2.isFinishing)
        val guide3 = open(Guide3Activity::class.java, nextStarted(Guide3Activity::class.java))
        guide3.findViewById<Button>(R.id.btn_next)!!.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6)) // the interstitial hop
        assertTrue(guide3.isFinishing)
        val guide4 = open(Guide4Activity::class.java, nextStarted(Guide4Activity::class.java))
        guide4.findViewById<Button>(R.id.btn_next)!!.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6)) // the interstitial hop
        assertTrue(guide4.isFinishing)
        // The last guide leads to MainActivity, not to another guide.
        nextStarted(MainActivity::class.java)
    }

    @Test
    fun backKeyIsSwallowed() {
        val guide = open(Guide2Activity::class.java)
        // Back gives false from onKeyDown and the guide stays open.
        assertFalse(guide.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)))
        assertFalse(guide.isFinishing)
    }
}
