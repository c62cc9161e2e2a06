package com.teltatra.desktoppet

import android.app.Activity
import android.os.Looper
import android.view.View
import com.teltatra.desktoppet.ui.guide.Guide1Activity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertNotNull
import org.junit.After
import org.junit.Test
import org.koin.core.context.stopKoin
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The start: the Application from the manifest, then its launcher activity; prints what shows. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun launcherActivityOpens() {
        val app = RuntimeEnvironment.getApplication()
        println("start: application ${app.javaClass.name}")
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
        assertNotNull("the manifest names a launcher activity", launch)
        val name = launch!!.component!!.className
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(name) as Class<out Activity>
        val activity = Robolectric.buildActivity(cls, launch).setup().get()
        println("start: showing ${activity.javaClass.name}")
        // The splash's ad answers at once; on a first launch the start button then leads to the onboarding.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9))
        activity.findViewById<View>(com.hiplay.pet.R.id.btn_start)!!.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertNotNull("the splash leads on", next)
        println("start: next ${next.component!!.className}")
        assertEquals(Guide1Activity::class.java.name, next.component!!.className)
        assertTrue(activity.isFinishing)
    }
}
