/*
 * Starts the app as a device would. launch() creates the manifest's providers, resolves the
 * launcher activity from the package manager and builds it with its launch intent. Tests then
 * advance the main looper with idle() and read what the splash started: the onboarding on a first
 * launch, MainActivity after an open ad on later launches, and nothing for a VIP. When the app
 * returns from the background, a splashOnly SplashActivity shows its own open ad and finishes. Ad
 * impressions are counted from the bodies StubServer received on path e.
 */
package com.teltatra.desktoppet

import android.app.Activity
import android.os.Looper
import android.view.View
import app.config.AppConfig
import com.teltatra.desktoppet.bidding.RemoteConfig
import com.teltatra.desktoppet.data.waitFor
import com.teltatra.desktoppet.ui.guide.Guide1Activity
import com.teltatra.desktoppet.ui.main.MainActivity
import com.teltatra.desktoppet.ui.splash.SplashActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Test
import org.koin.core.context.stopKoin
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import stubserver.StubServer

/** The start: the Application from the manifest, its providers, then its launcher activity; prints what shows. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        stopKoin()
        RemoteConfig.setVip(false) // the setting outlives the test's application
    }

    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    private fun launch(): ActivityController<out Activity> {
        println("start: application ${app.javaClass.name}")
        startProviders()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
        assertNotNull("the manifest names a launcher activity", launch)
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(launch!!.component!!.className) as Class<out Activity>
        return Robolectric.buildActivity(cls, launch).setup().also { println("start: showing ${it.get().javaClass.name}") }
    }

    /**
     * Counts bodies on path e that hold an imp event and the tag. Comparing counts taken before
     * and after lets a test ignore impressions left by earlier tests.
     */
    private fun impressions(tag: String) = StubServer.received("e").count { "\"imp\"" in it && tag in it }

    @Test
    fun launcherActivityOpens() {
        val activity = launch().get()
        // On a first launch the splash skips the open ad; its start button then leads to the onboarding.
        idle(9)
        activity.findViewById<View>(com.hiplay.pet.R.id.btn_start)!!.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertNotNull("the splash leads on", next)
        println("start: next ${next.component!!.className}")
        assertEquals(Guide1Activity::class.java.name, next.component!!.className)
        // The splash finishes itself once it hands over.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun laterLaunchShowsTheOpenAdThenLeadsHome() {
        // With isFirstLaunch false, the splash takes its open-ad path.
        AppConfig.isFirstLaunch = false
        val seen = impressions("opnAppOpen")
        val activity = launch().get()
        idle(1)
        waitFor { impressions("opnAppOpen") > seen } // the impression reaches the events server
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun vipLaunchShowsNoOpenAd() {
        AppConfig.isFirstLaunch = false
        RemoteConfig.setVip(true)
        val activity = launch().get()
        idle(1)
        // The start button is visible and nothing has been started, so without the ad the splash
        // stays put.
        assertEquals(View.VISIBLE, activity.findViewById<View>(com.hiplay.pet.R.id.btn_start)!!.visibility)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun returnFromTheBackgroundShowsTheSplashWithItsOpenAd() {
        AppConfig.isFirstLaunch = false
        val splash = launch()
        idle(1)
        // The home screen is built from the exact intent the splash started.
        val home = Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity)
        // The order follows a device handover: the splash pauses, home comes up, then the splash
        // stops and is destroyed.
        splash.pause()
        home.setup()
        splash.stop().destroy()
        home.pause().stop()
        idle(1) // the process lifecycle reports the app stopped after a short delay
        home.restart().resume()
        val again = shadowOf(app).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, again.component!!.className)
        // splashOnly marks a splash that covers the app with its ad and leads to no other screen,
        // which the last assertion checks.
        assertTrue(again.getBooleanExtra("splashOnly", false))
        val seen = impressions("opnSplashOnly")
        val cover = Robolectric.buildActivity(SplashActivity::class.java, again).setup().get()
        idle(1)
        waitFor { impressions("opnSplashOnly") > seen }
        assertTrue(cover.isFinishing)
        assertNull(shadowOf(cover).nextStartedActivity)
    }
}
