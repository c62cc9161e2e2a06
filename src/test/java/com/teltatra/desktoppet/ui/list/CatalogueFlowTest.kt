/*
 * Walks the catalogue from the class list to a pet's detail screen, then tests adopting, hiding
 * and unlocking special animations there. openDetail chains the screens by clicking list rows and
 * building each next activity with next, which skips any unrelated intents the app starts
 * meanwhile. Before each test, overlay permission is granted and the pet data folder is cleared,
 * so every run downloads pet 101 afresh. VIP, Koin and the test database are reset afterwards.
 */
package com.teltatra.desktoppet.ui.list

import com.teltatra.desktoppet.data.waitFor
import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.ActivityListBinding
import com.hiplay.pet.R
import com.teltatra.desktoppet.bidding.RemoteConfig
import com.teltatra.desktoppet.data.TestDatabase
import com.teltatra.desktoppet.data.entity.Pet
import com.teltatra.desktoppet.data.local.AppDatabase
import com.teltatra.desktoppet.ui.download.DownloadActivity
import databinding.ActivityBuddyDetailBinding
import app.util.PetFiles
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import ui.dialog.HideBuddyDialog
import ui.dialog.UnlockDialog
import util.PathProvider
import java.io.File

/**
 * The catalogue as a user walks it, from ClazzListActivity on, with the App of the manifest, its
 * Koin graph and Room database, the stand-in pet server and the stand-in ad SDKs.
 */
@RunWith(RobolectricTestRunner::class)
class CatalogueFlowTest {
    /**
     * Getters, so each read uses the current test's application and database.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val db get() = AppDatabase.getInstance(app)

    @Before
    fun overlayGranted() {
        ShadowSettings.setCanDrawOverlays(true)
        java.io.File(PetFiles.dataRoot).deleteRecursively() // no pet is on disk yet
    }

    @After
    fun tearDown() {
        RemoteConfig.setVip(false) // the setting outlives the test's application
        stopKoin()
        TestDatabase.reset()
    }

    private fun <T : Activity> next(type: Class<T>): T {
        // Other screens the app starts meanwhile (the resume splash) are passed over.
        var intent: Intent? = null
        waitFor {
            // generateSequence drains started intents until one targets the wanted class; intents
            // drained before it are lost, and waitFor repeats until a match turns up.
            intent = generateSequence { shadowOf(app).nextStartedActivity }
                .firstOrNull { it.component?.className == type.name }
            intent != null
        }
        // The matching intent is built into a fully set-up activity of the wanted type.
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    private fun clickRow(list: RecyclerView, position: Int) {
        // An exact 1080 by 4000 size, tall enough that the row at the given position is laid out
        // and has a view holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /** Class list -> "Cats" -> pet 101 -> download -> the detail of pet 101. */
    private fun openDetail(): BuddyDetailActivity {
        val classes = Robolectric.buildActivity(ClazzListActivity::class.java).setup().get()
        val classList = (classes.binding as ActivityListBinding).recyclerView
        // Two class rows are expected; row 0 is Cats, as the next assertion checks.
        waitFor { classList.adapter!!.itemCount == 2 }
        clickRow(classList, 0)
        val pets = next(BuddyListActivity::class.java)
        assertEquals("Cats", pets.intent.getStringExtra("clazz_name"))
        waitFor { db.petDao().getPetById(9999)?.type == "diy" } // the DIY template is refreshed
        val petList = (pets.binding as ActivityListBinding).recyclerView
        waitFor { pets.adapter.data.any { (it as Pet).id == 101 } }
        clickRow(petList, pets.adapter.data.indexOfFirst { (it as Pet).id == 101 })
        // The download screen is built only so that it goes on to start the detail screen.
        next(DownloadActivity::class.java)
        return next(BuddyDetailActivity::class.java)
    }

    @Test
    fun walkingTheCatalogueDownloadsThePet() {
        val detail = openDetail()
        // The download wrote pet 101's special frames and stored a max size of 64 for it.
        assertTrue(File(PathProvider.getDataDirectory(), "101/special/1.png").isFile)
        assertEquals(64, db.petMaxSizeDao().getSizeById(101))
        assertEquals(listOf("Orange Cat", "Cats"), listOf(detail.mPet.name, detail.mPet.directory))
        val vb = detail.binding as ActivityBuddyDetailBinding
        assertEquals(View.VISIBLE, vb.btnAdopt.visibility)
        assertEquals(View.VISIBLE, vb.llAnimation.visibility)
    }

    @Test
    fun adoptingPutsThePetInActivePets() {
        val detail = openDetail()
        val vb = detail.binding as ActivityBuddyDetailBinding
        vb.btnAdopt.performClick()
        waitFor { db.activePetDao().getById(101) != null }
        // A newly adopted pet starts out not hidden.
        assertFalse(db.activePetDao().getById(101)!!.isHide)
        waitFor { vb.btnHide.visibility == View.VISIBLE }
        assertEquals(View.GONE, vb.btnAdopt.visibility)
        // After adopting, the adopt button is gone and the status reads hide.
        assertEquals(app.getString(R.string.hide), vb.btnStatus.text)
    }

    @Test
    fun removingTakesThePetOutAfterTheConfirmation() {
        val detail = openDetail()
        val vb = detail.binding as ActivityBuddyDetailBinding
        vb.btnAdopt.performClick()
        waitFor { vb.btnHide.visibility == View.VISIBLE }
        vb.btnHide.performClick()
        waitFor { ShadowDialog.getLatestDialog() is HideBuddyDialog }
        (ShadowDialog.getLatestDialog() as HideBuddyDialog).binding.secondButton.performClick()
        // Confirming deletes the active record, after which the adopt button comes back.
        waitFor { db.activePetDao().getById(101) == null }
        waitFor { vb.btnAdopt.visibility == View.VISIBLE }
    }

    @Test
    fun aRewardedAdUnlocksTheSpecialAnimation() {
        val detail = openDetail()
        val vb = detail.binding as ActivityBuddyDetailBinding
        // The first special animation starts locked.
        assertEquals(View.VISIBLE, vb.ivAnim1Lock.visibility)
        vb.ivAnim1Lock.performClick()
        val dialog = ShadowDialog.getLatestDialog() as UnlockDialog
        // The dialog's button plays the rewarded ad, which unlocks on completion.
        dialog.binding.button.performClick()
        // Only specialLock is cleared; special2Lock stays set.
        waitFor { !db.petDao().getPetById(101)!!.specialLock }
        assertTrue(db.petDao().getPetById(101)!!.special2Lock)
        waitFor { vb.ivAnim1Lock.visibility != View.VISIBLE }
        // The unlock dialog closes itself once the unlock has been applied.
        assertFalse(dialog.isShowing)
    }

    @Test
    fun aVipUnlocksWithoutTheDialog() {
        val detail = openDetail()
        RemoteConfig.setVip(true)
        // Clears earlier dialogs, so the null check below sees only what the VIP tap would show.
        ShadowDialog.reset()
        (detail.binding as ActivityBuddyDetailBinding).ivAnim2Lock.performClick()
        waitFor { !db.petDao().getPetById(101)!!.special2Lock }
        assertNull(ShadowDialog.getLatestDialog())
    }
}
