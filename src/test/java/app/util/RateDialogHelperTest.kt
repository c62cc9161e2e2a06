/*
 * Tests RateDialogHelper against a real RateDialog under Robolectric, invoking the RatingView's
 * touch listener with a zero-based index in place of a tap. Index 4, five stars, opens the store's
 * details page and sets AppConfig.confirmEva, after which even a prompt two days later is not
 * shown. Index 2, three stars, only dismisses the dialog and leaves the prompt eligible.
 */
package app.util

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import app.config.AppConfig
import com.hiplay.pet.R
import com.teltatra.desktoppet.widget.RatingView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.After
import org.junit.Test
import org.koin.core.context.stopKoin
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import storage.PreferenceStore
import ui.dialog.RateDialog

/** The rate prompt: never again once rated, the store first (MainActivityTest has once a day). */
@RunWith(RobolectricTestRunner::class)
class RateDialogHelperTest {
    @After
    fun stopKoinAfterTest() {
        stopKoin()
    }

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Before
    fun setUp() {
        // Its store outlives a test.
        PreferenceStore.getInstance("").preferences.edit().clear().commit()
    }

    /**
     * Casts the latest Robolectric dialog. The result is null when none has been shown since the
     * last ShadowDialog.reset().
     */
    private fun shown(): RateDialog? = ShadowDialog.getLatestDialog() as RateDialog?

    @Test
    fun fiveStarsOpenTheStoreAndEndThePrompts() {
        val market = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${activity.packageName}"))
        shadowOf(activity.packageManager).addResolveInfoForIntent(market, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "store"; name = "Store" }
        })
        RateDialogHelper.showRateDialog(activity, false)
        shown()!!.findViewById<RatingView>(R.id.rating_view)!!.mOnTouchListener!!.invoke(4)
        // The started intent carries the same market URI, built from the package name.
        assertEquals(market.data, shadowOf(activity).nextStartedActivity.data)
        assertTrue(AppConfig.confirmEva)
        // Another day: still no prompt.
        AppConfig.lastEvaTime = System.currentTimeMillis() - 2 * 24 * 3600 * 1000L
        // reset forgets the first prompt's dialog, so shown() can only see a new one.
        ShadowDialog.reset()
        RateDialogHelper.showRateDialog(activity, false)
        assertNull(shown())
    }

    @Test
    fun fewerStarsOnlyThankAndKeepAsking() {
        RateDialogHelper.showRateDialog(activity, false)
        val dialog = shown()!!
        // Index 2 is the third star.
        dialog.findViewById<RatingView>(R.id.rating_view)!!.mOnTouchListener!!.invoke(2)
        // The dialog closes, nothing is started and confirmEva stays false, so later prompts
        // remain possible.
        assertFalse(dialog.isShowing)
        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(AppConfig.confirmEva)
    }
}
