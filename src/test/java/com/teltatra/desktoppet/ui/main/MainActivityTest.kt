/*
 * Tests the main screen. Pets are downloaded and adopted through the ActivePetViewModel from Koin,
 * then MainActivity is built, and its slots, bottom sheet, dialogs and the service and activity
 * intents it sends are checked. start waits for the active pet list and idles six seconds so
 * delayed work has run. startedServiceActions drains the queued service intents: a call before an
 * action clears older ones, and a call after returns only what that action sent. setUp resets
 * shared static state first.
 */
package com.teltatra.desktoppet.ui.main

import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import app.viewmodel.ActivePetViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.applovin.exoplayer2.a.FlexibleUpdateStarter
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import com.teltatra.common.utils.UpdateUtil
import com.teltatra.desktoppet.bidding.RemoteConfig
import com.teltatra.desktoppet.data.DataTestRule
import com.teltatra.desktoppet.data.entity.ActivePet
import com.teltatra.desktoppet.data.local.AppDatabase
import com.teltatra.desktoppet.ui.iap.IAPActivity
import com.teltatra.desktoppet.ui.list.ClazzListActivity
import com.teltatra.desktoppet.ui.setting.SettingActivity
import app.lifecycle.InstallStateListener
import app.lifecycle.TrackerState
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import com.teltatra.desktoppet.data.download
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import ui.dialog.AuthorizeDialog
import ui.dialog.DeleteBuddyDialog
import ui.dialog.EditNameDialog
import ui.dialog.HideBuddyDialog
import ui.dialog.NotificationPermissionDialog
import ui.dialog.RateDialog
import java.lang.ref.WeakReference

/** The main screen with pets fetched and adopted through the catalogue's own view models. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule
    val rule = DataTestRule()

    private val app get() = RuntimeEnvironment.getApplication()
    private val db get() = AppDatabase.getInstance(app)

    @Before
    fun setUp() {
        com.blankj.utilcode.util.Utils.init(app) // blankj keeps the first test's application otherwise
        // Clears any resume count left by earlier tests.
        com.teltatra.common.utils.SwapManager.resumedCount = 0
        // An empty config, so no remote switch is on unless a test sets one.
        RemoteConfig.config = JSONObject()
    }

    // Cats 101 and 102 come from the stand-in server; the given ones are adopted.
    private fun adopt(vararg ids: Int) {
        // Downloads the Cats class, which includes pets 101 and 102.
        download("Cats")
        val active = get<ActivePetViewModel>(ActivePetViewModel::class.java)
        for (id in ids) {
            active.insertPet(ActivePet(petID = id))
            // Each insert is awaited before the next, so the pets land in the given order and the
            // last id is the newest.
            rule.waitFor { active.insertedPetId.value == id }
        }
    }

    private fun start(): ActivityController<MainActivity> {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // pets is filled asynchronously; a non-null value means the slots can be bound.
        rule.waitFor { controller.get().activePetViewModel.pets.value != null }
        // Six seconds of idling runs work the screen posts with a delay on start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        return controller
    }

    private fun startedServiceActions(): List<String?> {
        val shadow = shadowOf(app)
        // Each nextStartedService call removes one intent, so the sequence stops at null and
        // leaves the queue empty.
        return generateSequence { shadow.nextStartedService }.map { it.action }.toList()
    }

    private fun openSheet(activity: MainActivity) {
        // Clicking the first slot opens the sheet for its pet.
        activity.binding.plContent.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
    }

    /**
     * Casts the latest dialog to the expected type; a different dialog fails with a cast
     * exception.
     */
    private inline fun <reified T> latestDialog(): T = ShadowDialog.getLatestDialog() as T

    @Test
    fun homeShowsAdoptedPetsAndStartsTheService() {
        adopt(101, 102)
        val activity = start().get()
        // Newest first, as the active pets are listed.
        assertEquals(102, activity.binding.plContent.petId)
        assertEquals(101, activity.binding.plContent1.petId)
        // With two pets the third slot stays invisible, and so does the empty page.
        assertEquals(View.INVISIBLE, activity.binding.plContent2.visibility)
        assertEquals(View.INVISIBLE, activity.binding.pageEmpty.root.visibility)
        // The service is started, or told to refresh when App already started it.
        assertTrue(startedServiceActions().any { it == "com.teltatra.desktoppet.start" || it == "com.teltatra.desktoppet.refresh.trigger" })
        // API 35: the notification permission is asked through its dialog.
        assertTrue(ShadowDialog.getLatestDialog() is NotificationPermissionDialog)
    }

    @Test
    fun noPetShowsTheEmptyPageAndItsParkButtonOpensTheClassList() {
        val activity = start().get()
        assertEquals(View.VISIBLE, activity.binding.pageEmpty.root.visibility)
        activity.binding.pageEmpty.btnPark.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        val next = shadowOf(activity).nextStartedActivityForResult
        assertEquals(ClazzListActivity::class.java.name, next.intent.component!!.className)
        // ClazzListActivity is started for a result with request code 2.
        assertEquals(2, next.requestCode)
    }

    @Test
    fun purchaseScreenOpensByItselfAtMostThreeTimes() {
        rule.waitFor { RemoteConfig.getConfig().has("id") } // App.onCreate's fetch has answered
        // Replaces the fetched config only after the fetch has answered, so switch_iap stays on
        // for the loop.
        RemoteConfig.config = JSONObject("{\"switch_iap\":true}")
        repeat(4) {
            val activity = start().get()
            val next = shadowOf(activity).nextStartedActivity
            // Starts 0, 1 and 2 open the purchase screen with type main_auto; the fourth start,
            // index 3, opens nothing.
            if (it < 3) {
                assertEquals(IAPActivity::class.java.name, next.component!!.className)
                assertEquals("main_auto", next.getStringExtra("type"))
            } else {
                assertNull(next)
            }
        }
    }

    @Test
    fun tappingASlotFillsTheSheetAndBackClosesIt() {
        adopt(101)
        val activity = start().get()
        openSheet(activity)
        val behavior = BottomSheetBehavior.from(activity.binding.bottomSheet)
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, behavior.state)
        assertEquals(db.petDao().getPetById(101)!!.name, activity.binding.tvNameEdit.text.toString())
        assertEquals(View.VISIBLE, activity.binding.tvHideEdit.visibility)
        assertEquals(View.GONE, activity.binding.tvShowEdit.visibility)
        // Back first hides the expanded sheet.
        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, behavior.state)
        // Back only closed the sheet; the activity is not finishing.
        assertFalse(activity.isFinishing)
    }

    @Test
    fun renameStoresTheLocalName() {
        adopt(101)
        val activity = start().get()
        openSheet(activity)
        activity.binding.tvNameEdit.performClick()
        val dialog = latestDialog<EditNameDialog>()
        dialog.binding.editText.setText("Tom")
        dialog.binding.secondButton.performClick()
        // The new name is saved asynchronously as localName and then shown on the sheet.
        rule.waitFor { db.petDao().getPetById(101)!!.localName == "Tom" }
        assertEquals("Tom", activity.binding.tvNameEdit.text.toString())
    }

    @Test
    fun hideMarksThePetHiddenAndRemovesItsWindow() {
        adopt(101)
        val activity = start().get()
        openSheet(activity)
        // Drains earlier service intents, so only those caused by hiding are compared.
        startedServiceActions()
        activity.binding.tvHideEdit.performClick()
        latestDialog<HideBuddyDialog>().binding.secondButton.performClick()
        rule.waitFor { db.activePetDao().getById(101)!!.isHide }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        // Hiding sends exactly one remove intent and switches the sheet to offer show.
        assertEquals(listOf("com.teltatra.desktoppet.remove"), startedServiceActions())
        assertEquals(View.VISIBLE, activity.binding.tvShowEdit.visibility)
    }

    @Test
    fun showWithThePermissionAddsTheWindowAgain() {
        adopt(101)
        // Hidden before the screen starts, so the sheet offers show instead of hide.
        db.activePetDao().hideById(101)
        ShadowSettings.setCanDrawOverlays(true)
        val activity = start().get()
        openSheet(activity)
        startedServiceActions()
        activity.binding.tvShowEdit.performClick()
        rule.waitFor { !db.activePetDao().getById(101)!!.isHide }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        // Showing with overlays allowed sends exactly one add intent.
        assertEquals(listOf("com.teltatra.desktoppet.add"), startedServiceActions())
    }

    @Test
    fun showWithoutThePermissionLeadsToTheOverlaySettings() {
        adopt(101)
        db.activePetDao().hideById(101)
        ShadowSettings.setCanDrawOverlays(false)
        val activity = start().get()
        openSheet(activity)
        activity.binding.tvShowEdit.performClick()
        latestDialog<AuthorizeDialog>().binding.secondButton.performClick()
        val next = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, next.intent.action)
        // The request is remembered in authorizeRequested while the settings screen is open.
        assertTrue(activity.authorizeRequested)
        // The pet stays hidden while the permission is only being requested.
        assertTrue(db.activePetDao().getById(101)!!.isHide)
    }

    @Test
    fun deleteRemovesThePetFromTheActivePets() {
        adopt(101, 102)
        val activity = start().get()
        openSheet(activity)
        startedServiceActions()
        activity.binding.tvShowDelete.performClick()
        latestDialog<DeleteBuddyDialog>().binding.secondButton.performClick()
        // The sheet holds the first slot: the newest pet, 102.
        rule.waitFor { db.activePetDao().getById(102) == null }
        // Awaits the slot count dropping to 1 before the service intents are read.
        rule.waitFor { activity.petLayoutViewModel.petCount == 1 }
        // Deleting sends a remove intent, and pet 101 keeps its active record.
        assertTrue(startedServiceActions().contains("com.teltatra.desktoppet.remove"))
        assertNotNull(db.activePetDao().getById(101))
    }

    @Test
    fun backFromTheClassListAsksForARatingOnceADay() {
        val activity = start().get()
        activity.binding.btnList.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(ClazzListActivity::class.java.name, request.intent.component!!.className)
        // Result code 0 from the class list; the first return shows the rate dialog.
        shadowOf(activity).receiveResult(request.intent, 0, null)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is RateDialog)
        dialog.dismiss()
        // A second return on the same day shows no new dialog, so the latest is still the
        // dismissed one.
        shadowOf(activity).receiveResult(request.intent, 0, null)
        assertTrue(ShadowDialog.getLatestDialog() === dialog)
    }

    @Test
    fun settingsAndProButtonsOpenTheirScreens() {
        // With iap on, the pro button is shown and opens the purchase screen with type main.
        RemoteConfig.config = JSONObject("{\"iap\":true}")
        val activity = start().get()
        activity.binding.btnSet.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        // Settings is started through the application, while the purchase screen is started
        // through the activity.
        assertEquals(SettingActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        activity.binding.btnIap.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(IAPActivity::class.java.name, next.component!!.className)
        assertEquals("main", next.getStringExtra("type"))
    }

    @Test
    fun aDownloadedUpdateOffersARestart() {
        val activity = start().get()
        // The update code reads the current activity from TrackerState, so it is pointed at this
        // screen.
        TrackerState.currentActivity = WeakReference(activity)
        val manager = FakeAppUpdateManager(activity) // no Play Store here: the library's own fake answers in its place
        // UpdateUtil uses this manager instead of its own.
        UpdateUtil.mAppUpdateManager = manager
        // The listener reacts to install states, showing the restart snackbar once a download
        // completes.
        manager.registerListener(InstallStateListener())
        // A flexible update with version code 2 is offered.
        manager.setUpdateAvailable(2, AppUpdateType.FLEXIBLE)
        // Handing the update info to the starter opens the fake's confirmation dialog.
        FlexibleUpdateStarter(activity).onSuccess(manager.appUpdateInfo.result)
        assertTrue(manager.isConfirmationDialogVisible)
        manager.userAcceptsUpdate()
        manager.downloadStarts()
        // Accepting, starting and completing the download drive the listener through to the
        // downloaded state.
        manager.downloadCompletes()
        shadowOf(Looper.getMainLooper()).idle() // not six seconds: the snackbar hides itself then
        val snackbar = UpdateUtil.snackbar!!
        assertTrue(snackbar.isShownOrQueued)
        val action = snackbar.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_action)
        // The snackbar's action starts the install, which the fake reports as its install splash
        // screen.
        action!!.performClick()
        assertTrue(manager.isInstallSplashScreenVisible)
    }
}
