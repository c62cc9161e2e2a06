package com.teltatra.desktoppet

import android.app.Activity
import com.teltatra.common.utils.SwapManager
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.koin.core.context.stopKoin
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class SwapManagerTest {
    @After
    fun stopKoinAfterTest() {
        stopKoin()
    }

    @Test
    fun countsResumedActivities() {
        // App.onCreate registers SwapManager.
        val before = SwapManager.resumedCount
        val controller = Robolectric.buildActivity(Activity::class.java).setup()
        assertEquals(before + 1, SwapManager.resumedCount)
        controller.pause()
        assertEquals(before, SwapManager.resumedCount)
    }
}
