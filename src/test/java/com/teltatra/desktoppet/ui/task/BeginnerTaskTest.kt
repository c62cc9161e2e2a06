/*
 * Robolectric tests of the beginner flow. With no pet data on disk, tapping starter pet 1 in the
 * Cats list leads through BeginnerTask1 to BeginnerTask4Activity; each step's ad delay is passed
 * by idling the main looper for six seconds. The adopt button sets AppConfig.isFinishBeginnerTask2
 * and starts DownloadActivity with type 0, which leads to BuddyDetailActivity, whose adopt button
 * stores pet 1 as active; after that the same tap opens the detail screen. Other tests cover back
 * on the last task and a VIP pet tapped by a non-VIP user with iap on. TestDatabase.reset and
 * stopKoin run after each test.
 */
package com.teltatra.desktoppet.ui.task

import com.teltatra.desktoppet.data.waitFor
import android.os.Looper
import android.view.View
import app.ui.listener.ViewClickListener
import com.teltatra.desktoppet.bidding.RemoteConfig
import com.teltatra.desktoppet.data.entity.Pet
import android.view.KeyEvent
import android.widget.Button
import android.content.Intent
import databinding.ActivityBuddyDetailBinding
import app.binding.ActivityListBinding
import app.util.PetFiles
import com.teltatra.desktoppet.ui.list.BuddyDetailActivity
import android.widget.TextView
import app.config.AppConfig
import com.hiplay.pet.R
import com.teltatra.desktoppet.data.TestDatabase
import com.teltatra.desktoppet.data.local.AppDatabase
import com.teltatra.desktoppet.ui.ScreenTestSupport
import com.teltatra.desktoppet.ui.ScreenTestSupport.nextStarted
import com.teltatra.desktoppet.ui.ScreenTestSupport.open
import com.teltatra.desktoppet.ui.download.DownloadActivity
import com.teltatra.desktoppet.ui.iap.IAPActivity
import com.teltatra.desktoppet.ui.list.BuddyListActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.koin.core.context.stopKoin
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSettings

@RunWith(RobolectricTestRunner::class)
class BeginnerTaskTest {
    @After
    fun stopKoinAfterTest() {
        stopKoin()
    }

    @Before
    fun setUp() = ScreenTestSupport.setUp()

    @After
    fun tearDown() = TestDatabase.reset()

    /**
     * Waits until the list's adapter holds the pet, because the list loads asynchronously. It then
     * measures and lays out the RecyclerView by hand at 480 by 4000 pixels so that rows get view
     * holders, and clicks the row at the pet's adapter position. A row beyond the laid-out height
     * has no holder, so findViewHolderForAdapterPosition gives null and the !! throws.
     */
    private fun tapPet(list: BuddyListActivity, id: Int) {
        waitFor { list.adapter.data.any { (it as Pet).id == id } }
        val rows = (list.binding as ActivityListBinding).recyclerView
        rows.measure(480, 4000); rows.layout(0, 0, 480, 4000)
        rows.findViewHolderForAdapterPosition(list.adapter.data.indexOfFirst { (it as Pet).id == id })!!.itemView.performClick()
    }

    @Test
    fun tasksLeadToTheAdoptionOfTheStarterPet() {
        java.io.File(PetFiles.dataRoot).deleteRecursively() // no pet is on disk yet
        ShadowSettings.setCanDrawOverlays(true)
        // The stand-in catalogue's "Cats" lists the starter pet 1: its tap opens the first task.
        val list = open(BuddyListActivity::class.java, Intent(RuntimeEnvironment.getApplication(), BuddyListActivity::class.java).putExtra("clazz_name", "Cats"))
        tapPet(list, 1)
        // Each task screen is built from the intent the step before it started, so extras set by
        // the flow reach the next screen.
        val task1 = open(BeginnerTask1Activity::class.java, nextStarted(BeginnerTask1Activity::class.java))
        assertTrue(task1.findViewById<TextView>(R.id.tv_1)!!.text.startsWith("Calling:"))
        task1.findViewById<Button>(R.id.btn_start)!!.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6)) // the interstitial hop
        val task2 = open(BeginnerTask2Activity::class.java, nextStarted(BeginnerTask2Activity::class.java))
        task2.findViewById<Button>(R.id.btn_next)!!.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        val task3 = open(BeginnerTask3Activity::class.java, nextStarted(BeginnerTask3Activity::class.java))
        // The third task's operate text ends with the reward amount, +100.
        assertTrue(task3.findViewById<TextView>(R.id.tv_operate)!!.text.endsWith("+100"))
        task3.findViewById<Button>(R.id.btn_next)!!.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        // Task 3 finishes itself once its ad work has run, and only then does task 4 start.
        assertTrue(task3.isFinishing)
        val task4 = open(BeginnerTask4Activity::class.java, nextStarted(BeginnerTask4Activity::class.java))

        task4.findViewById<Button>(R.id.btn_adopt)!!.performClick()
        // The flag is set by the click itself, before the screen finishes.
        assertTrue(AppConfig.isFinishBeginnerTask2)
        waitFor { task4.isFinishing }
        val download = nextStarted(DownloadActivity::class.java)
        assertEquals(0, download.getIntExtra("type", -1))
        val db = AppDatabase.getInstance(RuntimeEnvironment.getApplication())
        // Pet 1's row already holds the catalogue's relative data path before the download runs,
        // so the download screen can find what to fetch.
        assertEquals("files/1.zip", db.petDao().getPetById(1)!!.dataUrl)
        // The download of pet 1 leads to its detail screen, which adopts it.
        open(DownloadActivity::class.java, download)
        // The download screen starts the detail screen asynchronously. peekNextStartedActivity
        // does not remove the intent, so nextStarted can still take it below.
        waitFor { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        val detail = open(BuddyDetailActivity::class.java, nextStarted(BuddyDetailActivity::class.java))
        (detail.binding as ActivityBuddyDetailBinding).btnAdopt.performClick()
        // The adoption is written asynchronously, so the test polls until pet 1 appears among the
        // active pets.
        waitFor { db.activePetDao().getById(1) != null }
        // With the tasks done, pet 1's tap opens its detail screen instead.
        tapPet(list, 1)
        waitFor { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        // Taking the start as BuddyDetailActivity is the check that the tap no longer opens task
        // 1.
        nextStarted(BuddyDetailActivity::class.java)
    }

    @Test
    fun backOnTheLastTaskClosesItAfterTheAd() {
        val task4 = open(BeginnerTask4Activity::class.java)
        // The back key's onKeyDown gives false. Finishing is checked only after six seconds of
        // looper time, once the ad's posted work has run.
        assertFalse(task4.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertTrue(task4.isFinishing)
    }

    /**
     * Builds a Pet with the given id and VIP flag and fixed filler for the rest; for id 7 the
     * id-based strings read p7 and 7.zip.
     */
    private fun pet(id: Int, vip: Boolean) = Pet(id, "p$id", "p$id", "d", "$id.zip", false, vip, "i.png", "t.png", 1L)

    @Test
    fun vipPetSendsANonVipUserToTheOffer() {
        val list = open(BuddyListActivity::class.java)
        // The iap flag is put in RemoteConfig only around the click and removed in finally, so a
        // failing click does not leave it set for later tests.
        RemoteConfig.config.put("iap", true)
        try {
            // Calls the click listener directly with a VIP pet and the list's adapter, without
            // laying out or tapping any row.
            ViewClickListener(pet(7, true), list.adapter, 1).onClick(View(list))
        } finally {
            RemoteConfig.config.remove("iap")
        }
        assertEquals("lock", nextStarted(IAPActivity::class.java).getStringExtra("type"))
    }
}
