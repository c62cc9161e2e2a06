/*
 * Robolectric tests of TransferActivity built from Starter.createIntent. With 1, the activity
 * sends the sleep action to a service and is already finishing after setup. With 2, nothing starts
 * during setup; after 500 ms of main-looper time it starts MainActivity with is_pop_info true, and
 * it sends neither the sleep nor the half action to a service. Koin is stopped after each test.
 */
package com.teltatra.desktoppet.ui.transfer

import android.os.Looper
import com.teltatra.desktoppet.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.koin.core.context.stopKoin
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The notification buttons' trampoline: home/hide open the main screen, rest/half go to the service. */
@RunWith(RobolectricTestRunner::class)
class TransferActivityTest {
    @After
    fun stopKoinAfterTest() {
        stopKoin()
    }

    /**
     * The Robolectric application, whose shadow records the services started by the app and by the
     * activity.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun restGoesToTheServiceAndFinishes() {
        val activity = Robolectric.buildActivity(TransferActivity::class.java, TransferActivity.Starter.createIntent(app, 1, 0)).setup().get()
        assertTrue(activity.isFinishing)
        assertEquals("com.teltatra.desktoppet.sleep", shadowOf(app).nextStartedService.action)
    }

    @Test
    fun hideOpensTheMainScreenHalfASecondLater() {
        // Draining the queue first means the final check sees only service starts made by the
        // activity.
        while (shadowOf(app).nextStartedService != null) Unit // what App started
        val activity = Robolectric.buildActivity(TransferActivity::class.java, TransferActivity.Starter.createIntent(app, 2, 0)).setup().get()
        // Nothing is started during setup, because the start of the main screen is delayed.
        assertEquals(null, shadowOf(activity).nextStartedActivity)
        // Running 500 ms of main-looper time releases the delayed start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component!!.className)
        assertTrue(started.getBooleanExtra("is_pop_info", false))
        // No pet command goes to the service (the app keeps it running on its own).
        assertTrue(generateSequence { shadowOf(app).nextStartedService }.none { it.action in setOf("com.teltatra.desktoppet.sleep", "com.teltatra.desktoppet.half") })
    }
}
