/*
 * Robolectric screen tests of SettingActivity. The name field shows AppConfig.houseName, and the
 * unsubscribe row is hidden until RemoteConfig.setVip(true) is set before the screen opens. The
 * privacy row starts a VIEW intent with an https address. Back finishes the screen and sends a
 * SettingPageClick event that names the back button to StubServer. ScreenTestSupport.setUp runs
 * before each test, and Koin is stopped after each one so no test finds a Koin context left over
 * from the last.
 */
package com.teltatra.desktoppet.ui.setting

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.config.AppConfig
import com.hiplay.pet.R
import com.teltatra.desktoppet.bidding.RemoteConfig
import com.teltatra.desktoppet.data.waitFor
import com.teltatra.desktoppet.ui.ScreenTestSupport
import com.teltatra.desktoppet.ui.ScreenTestSupport.open
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.After
import org.junit.Test
import org.koin.core.context.stopKoin
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class SettingTest {
    @After
    fun stopKoinAfterTest() {
        stopKoin()
    }

    @Before
    fun setUp() = ScreenTestSupport.setUp()

    @Test
    fun showsHouseNameHidesUnsubscribeAndOpensPrivacy() {
        // Set before open, so the name is already in AppConfig when the screen fills its field.
        AppConfig.houseName = "Pet House"
        val setting = open(SettingActivity::class.java)
        assertEquals("Pet House", setting.findViewById<TextView>(R.id.tv_name_edit)!!.text.toString())
        assertEquals(View.GONE, setting.findViewById<View>(R.id.tv_unsubscribe)!!.visibility)

        setting.findViewById<View>(R.id.tv_privacy)!!.performClick()
        // Robolectric records started activities instead of launching them; nextStartedActivity
        // takes the oldest recorded intent off that queue.
        val privacy = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, privacy.action)
        assertEquals("https", privacy.data!!.scheme)

        setting.findViewById<View>(R.id.iv_back)!!.performClick()
        // The event is sent asynchronously, so the test polls StubServer's received "e" requests
        // rather than checking once.
        assertTrue(setting.isFinishing)
        // the click event names its button
        waitFor { StubServer.received("e").any { "\"SettingPageClick\"" in it && "\"button\":\"back\"" in it } }
    }

    @Test
    fun unsubscribeShowsForVip() {
        // The flag must be set before open, because visibility is read straight after the screen
        // is created.
        RemoteConfig.setVip(true)
        val setting = open(SettingActivity::class.java)
        assertEquals(View.VISIBLE, setting.findViewById<View>(R.id.tv_unsubscribe)!!.visibility)
    }
}
