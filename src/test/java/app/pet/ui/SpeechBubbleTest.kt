/*
 * Tests SpeechBubble with an empty remote config. It shows a random float_text line, hides it once
 * the main looper passes its display time, and refuses to show again while lastShowSpeechTime is
 * recent. It speaks again once that time is pushed six minutes back. A false switch_talk_switch
 * keeps it gone. setUp resets RemoteConfig.config because it is shared static state that another
 * test may have filled.
 */
package app.pet.ui

import android.view.View
import com.hiplay.pet.R
import com.teltatra.desktoppet.bidding.RemoteConfig
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.After
import org.junit.Test
import org.koin.core.context.stopKoin
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.os.Looper
import java.time.Duration

/** A pet's speech bubble: a line of float_text, at most every five minutes, when the remote flag allows. */
@RunWith(RobolectricTestRunner::class)
class SpeechBubbleTest {
    @After
    fun stopKoinAfterTest() {
        stopKoin()
    }

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        RemoteConfig.config = JSONObject()
    }

    @Test
    fun speaksALineThenWaitsFiveMinutes() {
        val bubble = SpeechBubble(7, app)
        assertEquals(View.GONE, bubble.visibility)
        bubble.maybeShowSpeech()
        assertTrue(bubble.isDisplay)
        val lines = app.resources.getStringArray(R.array.float_text)
        assertTrue(lines.contains(bubble.textView!!.text.toString()))
        // shown 5 s, then hidden
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertEquals(View.GONE, bubble.visibility)
        // Right after hiding, the last show time is still within five minutes, so this call leaves
        // the bubble gone.
        bubble.maybeShowSpeech()
        assertEquals(View.GONE, bubble.visibility)
        // six minutes later it may speak again
        bubble.lastShowSpeechTime = System.currentTimeMillis() - 6 * 60 * 1000L
        bubble.maybeShowSpeech()
        assertTrue(bubble.isDisplay)
    }

    @Test
    fun remoteSwitchSilencesIt() {
        // Only this key is set, so in the other test it is the empty config that lets speech
        // through.
        RemoteConfig.config = JSONObject().put("switch_talk_switch", false)
        val bubble = SpeechBubble(8, app)
        bubble.maybeShowSpeech()
        assertEquals(View.GONE, bubble.visibility)
    }
}
