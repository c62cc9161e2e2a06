/*
 * Shared helpers for screen tests. setUp re-initialises blankj's Utils with the current
 * application and zeroes SwapManager.resumedCount. nextStarted pops the next started activity
 * intent and asserts its class, and open builds an activity through setup into the resumed state.
 */
package com.teltatra.desktoppet.ui

import android.app.Activity
import android.content.Intent
import com.blankj.utilcode.util.Utils
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** What every screen test resets: blankj's app, the resumed count. */
object ScreenTestSupport {
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        Utils.init(app)
        com.teltatra.common.utils.SwapManager.resumedCount = 0 // screens of earlier tests stay resumed
    }

    /** The next activity started, checked to be [type]. */
    fun nextStarted(type: Class<out Activity>): Intent {
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // A null intent fails here as a comparison against null, before it is returned.
        assertEquals(type.name, intent?.component?.className)
        return intent
    }

    fun <T : Activity> open(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent ?: Intent(RuntimeEnvironment.getApplication(), type)).setup().get()
}
