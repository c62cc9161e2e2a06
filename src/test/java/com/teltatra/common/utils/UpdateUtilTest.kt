/*
 * Drives UpdateUtil through Play Core's FakeAppUpdateManager. manager() wires the fake and an
 * InstallStateListener into UpdateUtil's static fields, then walks a flexible update from
 * available, through accepted, to downloading. The test makes a different, never-started activity
 * the tracked current one before the download completes. It then checks that no snackbar appears
 * and that no install has been started.
 */
package com.teltatra.common.utils

import androidx.appcompat.app.AppCompatActivity
import app.lifecycle.InstallStateListener
import app.lifecycle.TrackerState
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import com.hiplay.pet.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Test
import org.koin.core.context.stopKoin
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.lang.ref.WeakReference

/** A flexible update downloaded while another screen is on top: no snackbar (MainActivityTest has the restart). */
@RunWith(RobolectricTestRunner::class)
class UpdateUtilTest {
    @After
    fun stopKoinAfterTest() {
        stopKoin()
    }

    /**
     * AppTheme is set before setContentView because AppCompatActivity requires an AppCompat theme.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java)
        .create().apply { get().setTheme(R.style.AppTheme); get().setContentView(android.widget.FrameLayout(get())) }
        .resume().get()

    private fun manager(): FakeAppUpdateManager {
        val manager = FakeAppUpdateManager(activity) // no Play Store here: the library's own fake answers in its place
        UpdateUtil.activity = activity
        UpdateUtil.mAppUpdateManager = manager
        // Clearing snackbar first means any non-null value afterwards can only come from this
        // update.
        UpdateUtil.snackbar = null
        manager.registerListener(InstallStateListener())
        // Version code 2 with the FLEXIBLE type. The fake expects these steps in this order, with
        // the update flow started before the user accepts.
        manager.setUpdateAvailable(2, AppUpdateType.FLEXIBLE)
        manager.startUpdateFlowForResult(manager.appUpdateInfo.result, activity, AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE), 7)
        manager.userAcceptsUpdate()
        manager.downloadStarts()
        return manager
    }

    @Test
    fun nothingShowsOverAnotherScreen() {
        // A merely built activity, not the one UpdateUtil holds, is the current one, as when
        // another screen is on top.
        TrackerState.currentActivity = WeakReference(Robolectric.buildActivity(AppCompatActivity::class.java).get())
        val manager = manager()
        manager.downloadCompletes()
        assertNull(UpdateUtil.snackbar)
        assertFalse(manager.isInstallSplashScreenVisible)
    }
}
