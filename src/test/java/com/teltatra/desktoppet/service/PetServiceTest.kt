/*
 * Drives PetService through Robolectric's ServiceController using start intents named by action,
 * and checks its per-pet views and window params, its operate bar and its broadcasts. setUp resets
 * screen state, remote config and the sleeping flag, downloads pets 101 and 102 of Cats, and
 * adopts 101 before creating the service; tearDown destroys the service and clears the database.
 * command sends one action with a pet_id extra through onStartCommand and returns the service, so
 * a test can chain commands and inspect state between them. RefusingWindowManager makes every
 * addView throw BadTokenException, so the service can run without overlay permission.
 */
package com.teltatra.desktoppet.service

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.WindowManagerImpl
import com.teltatra.desktoppet.ui.ScreenTestSupport
import app.pet.food.FoodBehavior
import com.teltatra.desktoppet.bidding.RemoteConfig
import com.teltatra.desktoppet.data.TestDatabase
import com.teltatra.desktoppet.data.download
import com.teltatra.desktoppet.data.entity.ActivePet
import com.teltatra.desktoppet.data.local.AppDatabase
import org.json.JSONObject
import com.hiplay.pet.R
import com.teltatra.desktoppet.ui.main.MainActivity
import com.teltatra.desktoppet.ui.transfer.TransferActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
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
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import pet.falling.FallingPet
import java.time.Duration

/** The window manager of a device where the app lacks the overlay permission: it refuses every window. */
@Implements(WindowManagerImpl::class)
class RefusingWindowManager {
    @Implementation
    fun addView(view: View, params: ViewGroup.LayoutParams) {
        // Every addView call fails, whatever the view or params.
        throw WindowManager.BadTokenException("permission denied for window type 2038")
    }
}

/** PetService as Robolectric starts it, with one adopted pet downloaded from the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class PetServiceTest {
    @After
    fun stopKoinAfterTest() {
        stopKoin()
    }

    private val app = RuntimeEnvironment.getApplication()
    /**
     * The one pet adopted in setUp; 102 is downloaded too but only the hidden-pet test adopts it.
     */
    private val petId = 101
    private lateinit var controller: ServiceController<PetService>

    @Before
    fun setUp() {
        ScreenTestSupport.setUp()
        RemoteConfig.config = JSONObject()
        // sleeping is a static on PetService, so it is cleared for each test.
        PetService.sleeping = false
        // Cleared before download so the pets are stored in a fresh database.
        TestDatabase.reset()
        download("Cats", petId, 102)
        AppDatabase.getInstance(app).activePetDao().insert(ActivePet(petID = petId))
        // Created after the pet is adopted, so the start command finds it.
        controller = Robolectric.buildService(PetService::class.java).create()
    }

    @After
    fun tearDown() {
        controller.destroy()
        TestDatabase.reset()
    }

    private fun command(action: String, id: Int = 0) =
        controller.withIntent(Intent(action).putExtra("pet_id", id)).startCommand(0, 1).get()

    @Test
    fun startShowsNotificationAndMovesThePetAsItFalls() {
        val service = command("com.teltatra.desktoppet.start")
        // The foreground notification is expected under id 2122.
        assertEquals(2122, shadowOf(service).lastForegroundNotificationId)
        val view = service.petViews[petId]!!
        assertNotNull(view.parent)
        // Full size is 64 wide, the max size recorded when the pet was unzipped; half later gives
        // 32.
        assertEquals(64, service.petParams[petId]!!.width)
        assertTrue(view.runningAnimation is FallingPet)
        // the surface starts the pet's animation thread and its draw tick
        view.surfaceCreated(view.holder)
        // Lets the animation thread run for 200 ms before the surface goes; join then waits for
        // that thread to end, so the engine's y stops changing.
        Thread.sleep(200)
        view.surfaceDestroyed(view.holder)
        view.engine.animationThread!!.join()
        // the 16 ms loop puts the window where the engine has moved the pet
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40))
        // Compared after the thread has stopped, so y is settled; a nonzero y shows that the fall
        // actually moved the window.
        assertEquals(view.engine.y, service.petParams[petId]!!.y)
        assertNotEquals(0, service.petParams[petId]!!.y)
    }

    @Test
    fun commandsSleepHalfRemoveAddPauseResume() {
        var service = command("com.teltatra.desktoppet.start")
        // Sleep sets the static flag and switches the pet to FoodBehavior; half clears the flag
        // and halves the width from 64 to 32.
        service = command("com.teltatra.desktoppet.sleep")
        assertTrue(PetService.sleeping)
        assertTrue(service.petViews[petId]!!.runningAnimation is FoodBehavior)
        service = command("com.teltatra.desktoppet.half")
        assertFalse(PetService.sleeping)
        assertEquals(32, service.petParams[petId]!!.width)
        // Remove and add both take the pet id extra; after add, the map holds a new view for the
        // pet.
        service = command("com.teltatra.desktoppet.remove", petId)
        assertTrue(service.petViews.isEmpty())
        service = command("com.teltatra.desktoppet.add", petId)
        val view = service.petViews[petId]!!
        // Pause and resume are checked on the engine's running flag of the re-added view.
        command("com.teltatra.desktoppet.pause")
        assertFalse(view.engine.running)
        command("com.teltatra.desktoppet.resume")
        assertTrue(view.engine.running)
    }

    @Test
    @Config(shadows = [RefusingWindowManager::class])
    fun withoutTheOverlayPermissionPetsCanStillBeReloadedAndRemoved() {
        var service = command("com.teltatra.desktoppet.start")
        assertNull(service.petViews[petId]!!.parent)
        service = command("com.teltatra.desktoppet.refresh")
        service = command("com.teltatra.desktoppet.remove", petId)
        assertTrue(service.petViews.isEmpty())
    }

    @Test
    fun stoppingTheServiceTakesTheOperateBarOffTheScreen() {
        val bar = command("com.teltatra.desktoppet.start").operateBar.value
        assertNotNull(bar.parent)
        // Destroying the service must detach the bar it added.
        controller.destroy()
        assertNull(bar.parent)
        // A new controller is made only so tearDown has a live service to destroy.
        controller = Robolectric.buildService(PetService::class.java).create() // for tearDown
    }

    @Test
    fun aHiddenPetStaysHiddenThroughEveryReloadUntilShown() {
        val db = AppDatabase.getInstance(app)
        // Pet 102 is adopted hidden, and every reload below must show only 101.
        db.activePetDao().insert(ActivePet(petID = 102, isHide = true))
        // start, the operate bar's half and rest/play, refresh
        for (action in listOf("start", "half", "sleep", "sleep", "refresh")) {
            // The action name is the assertion message, so a failure names the step that showed
            // the hidden pet; sleep runs twice to go into rest and back out.
            assertEquals(action, setOf(petId), command("com.teltatra.desktoppet.$action").petViews.keys)
        }
        // Drains earlier started-service records so that the next read is the one caused by the
        // boot broadcast.
        while (shadowOf(app).nextStartedService != null) Unit // what App and earlier steps started
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        shadowOf(Looper.getMainLooper()).idle()
        val boot = shadowOf(app).nextStartedService
        // The boot intent is fed back into the same controller with start id 2.
        assertEquals(setOf(petId), controller.withIntent(boot).startCommand(0, 2).get().petViews.keys)
        // Show, as the detail screen and the main sheet do it
        db.activePetDao().showById(102)
        // Once shown in the database, adding 102 brings it up beside 101.
        assertEquals(setOf(petId, 102), command("com.teltatra.desktoppet.add", 102).petViews.keys)
    }

    @Test
    fun homeOnTheOperateBarOpensTheAppWithNoScreenAlive() {
        val service = command("com.teltatra.desktoppet.start")
        // A tap shows the operate bar, whose home button must then start TransferActivity with
        // action_type 0.
        service.petViews[petId]!!.callback!!.onTap()
        service.operateBar.value.findViewById<View>(R.id.ll_home)!!.performClick()
        val transfer = shadowOf(app).nextStartedActivity
        assertEquals(TransferActivity::class.java.name, transfer.component!!.className)
        assertEquals(0, transfer.getIntExtra("action_type", -1))
        // Running TransferActivity plus 500 ms of looper time must lead to MainActivity being
        // started.
        Robolectric.buildActivity(TransferActivity::class.java, transfer).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun tapTogglesTheOperateBarAndDragMovesTheWindow() {
        val service = command("com.teltatra.desktoppet.start")
        val view = service.petViews[petId]!!
        view.callback!!.onTap()
        assertEquals(View.VISIBLE, service.operateBar.value.visibility)
        // onMove copies x 30 and y 60 straight into that pet's window params.
        view.callback!!.onMove(petId, 30, 60)
        assertEquals(30, service.petParams[petId]!!.x)
        assertEquals(60, service.petParams[petId]!!.y)
    }

    @Test
    fun screenOffPausesThePets() {
        command("com.teltatra.desktoppet.start")
        while (shadowOf(app).nextStartedService != null) Unit // what App and earlier steps started
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        shadowOf(Looper.getMainLooper()).idle()
        // Screen off must start the service with the pause action, the first start recorded after
        // the drain above.
        assertEquals("com.teltatra.desktoppet.pause", shadowOf(app).nextStartedService.action)
    }
}
