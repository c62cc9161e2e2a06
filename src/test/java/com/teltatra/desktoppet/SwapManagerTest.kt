/*
 * Checks FloatWindowLauncher.showWindow against SwapManager's count of resumed screens. With
 * overlay permission granted and one activity resumed, a call leaves pendingLaunch false. Once
 * that activity pauses, the same call sets it true. pendingLaunch is reset at the end because it
 * is shared static state.
 */
package com.teltatra.desktoppet

import android.app.Activity
import app.util.FloatWindowLauncher
import com.teltatra.common.utils.SwapManager
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.koin.core.context.stopKoin
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSettings

/** No care popup over a resumed screen of the app (App.onCreate registers SwapManager). */
@RunWith(RobolectricTestRunner::class)
class SwapManagerTest {
    @After
    fun stopKoinAfterTest() {
        stopKoin()
    }

    @Test
    fun carePopupWaitsUntilNoScreenIsResumed() {
        ShadowSettings.setCanDrawOverlays(true)
        FloatWindowLauncher.pendingLaunch = false
        SwapManager.resumedCount = 0 // screens of earlier tests stay resumed
        val controller = Robolectric.buildActivity(Activity::class.java).setup()
        FloatWindowLauncher.showWindow("com.teltatra.desktoppet.buddy.hungry")
        assertFalse(FloatWindowLauncher.pendingLaunch)
        controller.pause()
        FloatWindowLauncher.showWindow("com.teltatra.desktoppet.buddy.hungry")
        assertTrue(FloatWindowLauncher.pendingLaunch)
        FloatWindowLauncher.pendingLaunch = false
    }
}
