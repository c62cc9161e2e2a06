package com.teltatra.desktoppet

import android.app.Activity
import com.teltatra.common.utils.SwapManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SwapManagerTest {
    @Test
    fun countsResumedActivities() {
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(SwapManager)
        val before = SwapManager.resumedCount
        val controller = Robolectric.buildActivity(Activity::class.java).setup()
        assertEquals(before + 1, SwapManager.resumedCount)
        controller.pause()
        assertEquals(before, SwapManager.resumedCount)
    }
}
