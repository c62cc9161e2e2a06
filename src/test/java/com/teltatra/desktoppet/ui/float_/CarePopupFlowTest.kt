/*
 * Tests the care popup path. PetService's care timer starts FloatWindowActivity, whose go button
 * opens CareActivity, which after its countdown opens FinishActivity. Each step reads the started
 * intent from the shadow application or activity and builds the next activity from it, checking
 * the pet_id and key_behavior extras at each hand-over. Static state that outlives a test is
 * cleared in setUp, inline or after each test: FloatWindowLauncher.pendingLaunch,
 * RemoteConfig.config, the Koin context and the test database. Further tests cover landscape, a
 * denied overlay permission and the permission guide.
 */
package com.teltatra.desktoppet.ui.float_

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import app.config.AppConfig
import app.util.FloatWindowLauncher
import com.hiplay.pet.R
import com.teltatra.desktoppet.bidding.RemoteConfig
import com.teltatra.desktoppet.data.TestDatabase
import com.teltatra.desktoppet.data.download
import com.teltatra.desktoppet.service.PetService
import com.teltatra.desktoppet.data.entity.ActivePet
import com.teltatra.desktoppet.data.local.AppDatabase
import com.teltatra.desktoppet.ui.action.CareActivity
import com.teltatra.desktoppet.ui.ScreenTestSupport
import com.teltatra.desktoppet.ui.action.FinishActivity
import com.teltatra.desktoppet.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.koin.core.context.stopKoin
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSettings
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CarePopupFlowTest {
    @After
    fun stopKoinAfterTest() {
        // Stops the global Koin context, so the next test's application can start its own graph.
        stopKoin()
    }

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        ScreenTestSupport.setUp()
        // pendingLaunch is static, so any value left by an earlier test is cleared.
        FloatWindowLauncher.pendingLaunch = false
    }

    @After
    fun tearDown() = TestDatabase.reset()

    /**
     * Downloads the pet with this id from the Cats class and marks it active, so the service has a
     * pet to care for.
     */
    private fun adoptPet(id: Int) {
        download("Cats", id)
        AppDatabase.getInstance(app).activePetDao().insert(ActivePet(petID = id))
    }

    @Test
    fun popupGoLeadsThroughCareToFinish() {
        adoptPet(101)
        ShadowSettings.setCanDrawOverlays(true)
        // Care time of 60 000 ms: the first idle of 59 s stays under it, while the next 1.5 s
        // brings the total to 60.5 s, past both the timer and the 500 ms popup delay.
        RemoteConfig.config.put("switch_caretime", 60_000L)
        AppConfig.lastCarepopupTimestamp = System.currentTimeMillis() // an app screen was open a moment ago
        val service = Robolectric.buildService(PetService::class.java).create()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59))
        // Still a second short of the timer, so no activity has been started.
        assertNull(shadowOf(app).nextStartedActivity)
        // the care timer runs out: the first popup of the rotation, 500 ms later
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        // The launch has gone through, so the pending flag is clear again.
        assertFalse(FloatWindowLauncher.pendingLaunch)
        val popupIntent = shadowOf(app).nextStartedActivity
        assertEquals(FloatWindowActivity::class.java.name, popupIntent.component!!.className)
        // The service is destroyed before the popup is built, so its timer cannot start further
        // screens.
        service.destroy()
        RemoteConfig.config.remove("switch_caretime") // the config outlives the test's application

        val popup = Robolectric.buildActivity(FloatWindowActivity::class.java, popupIntent).setup().get()
        // Building the popup records 1 in behaviorTimePref for this first popup.
        assertEquals(1, AppConfig.behaviorTimePref)
        // The first popup shows the dirty status, which leads to the wash behaviour checked below.
        assertEquals(popup.getString(R.string.dialog_status_dirty), popup.findViewById<TextView>(R.id.tv_status)!!.text.toString())
        popup.findViewById<Button>(R.id.btn_go)!!.performClick()
        assertTrue(popup.isFinishing)
        val careIntent = shadowOf(popup).nextStartedActivity
        assertEquals(CareActivity::class.java.name, careIntent.component!!.className)
        assertEquals(101, careIntent.getIntExtra("pet_id", 0))
        assertEquals("wash", careIntent.getStringExtra("key_behavior"))

        val care = Robolectric.buildActivity(CareActivity::class.java, careIntent).setup().get()
        val button = care.findViewById<TextView>(R.id.btn_operate)!!
        // With key_behavior wash, the button reads the cleaned text, then the clean label with
        // +100.
        assertEquals(care.getString(R.string.buddy_is_cleaned) + ", " + care.getString(R.string.clean) + "+100", button.text.toString())
        // Eleven seconds outlast the care countdown: the button becomes visible and FinishActivity
        // has been started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        assertEquals(View.VISIBLE, button.visibility)
        val finishIntent = shadowOf(care).nextStartedActivity
        assertEquals(FinishActivity::class.java.name, finishIntent.component!!.className)
        assertEquals(101, finishIntent.getIntExtra("pet_id", 0))
        assertTrue(care.isFinishing)

        val finish = Robolectric.buildActivity(FinishActivity::class.java, finishIntent).setup().get()
        assertEquals(View.VISIBLE, finish.findViewById<View>(R.id.iv_buddy_no_padding)!!.visibility)
        finish.findViewById<Button>(R.id.btn_back)!!.performClick()
        assertTrue(finish.isFinishing)
        // A second FinishActivity from the same intent tests the home button, because the first
        // instance has already finished.
        val again = Robolectric.buildActivity(FinishActivity::class.java, finishIntent).setup().get()
        again.findViewById<Button>(R.id.btn_home)!!.performClick()
        ScreenTestSupport.nextStarted(MainActivity::class.java)
        assertTrue(again.isFinishing)
    }

    @Test
    fun careWithoutABehaviorShowsThePlainText() {
        // An intent without key_behavior falls back to the plain full text.
        val care = Robolectric.buildActivity(CareActivity::class.java, Intent(app, CareActivity::class.java)).setup().get()
        assertEquals(care.getString(R.string.buddy_is_full), care.findViewById<TextView>(R.id.btn_operate)!!.text.toString())
    }

    @Test
    fun landscapeRecordsAndCloses() {
        adoptPet(101)
        // The +land qualifier switches the device to landscape before the popup is built.
        RuntimeEnvironment.setQualifiers("+land")
        val intent = FloatWindowActivity.FloatWindowNavigator.createIntent(app, "com.teltatra.desktoppet.buddy.sleep")
        val popup = Robolectric.buildActivity(FloatWindowActivity::class.java, intent).setup().get()
        assertTrue(AppConfig.showBehaviorLandscapePref)
        // In landscape the popup sets showBehaviorLandscapePref and finishes instead of staying
        // open.
        assertTrue(popup.isFinishing)
    }

    @Test
    fun withoutOverlayPermissionACarePopupIsNotOpened() {
        ShadowSettings.setCanDrawOverlays(false)
        FloatWindowLauncher.showWindow("com.teltatra.desktoppet.buddy.play")
        // Idling runs anything posted by showWindow; with overlays denied, nothing is started and
        // the flag stays false.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(FloatWindowLauncher.pendingLaunch)
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun permissionGuideOpensAndCloses() {
        ShadowSettings.setCanDrawOverlays(false)
        // The permission key is sent with new-task and clear-task flags through
        // handleWindowIntent, which starts the popup even though overlays are denied.
        val intent = FloatWindowActivity.FloatWindowNavigator.createIntent(app, "com.teltatra.desktoppet.top.permission")
            .apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK }
        FloatWindowLauncher.handleWindowIntent(intent)
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(FloatWindowActivity::class.java.name, started.component!!.className)

        val guide = Robolectric.buildActivity(FloatWindowActivity::class.java, started).setup().get()
        // The got button is the first way to close the guide.
        guide.findViewById<Button>(R.id.btn_got)!!.performClick()
        assertTrue(guide.isFinishing)

        // A fresh instance from the same intent tests the close icon, the second way out.
        val again = Robolectric.buildActivity(FloatWindowActivity::class.java, started).setup().get()
        again.findViewById<View>(R.id.iv_close)!!.performClick()
        assertTrue(again.isFinishing)
    }
}
