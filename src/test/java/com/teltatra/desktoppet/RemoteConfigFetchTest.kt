package com.teltatra.desktoppet

import android.os.Looper
import com.teltatra.desktoppet.bidding.RemoteConfig
import java.io.File
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.koin.core.context.stopKoin
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class RemoteConfigFetchTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun configAnsweredAtStartIsHeldAndCached() {
        val app = RuntimeEnvironment.getApplication()
        val expected = JSONObject(File("stubs/data/config.json").readText())
        // The answer to App.onCreate's fetch waits on the main looper; what an earlier test left goes.
        RemoteConfig.config = JSONObject()
        val deadline = System.currentTimeMillis() + 10_000
        while (RemoteConfig.getConfig().optLong("id") != expected.optLong("id") && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(expected.toString(), RemoteConfig.getConfig().toString())
        assertEquals(expected.toString(), RemoteConfig.getPreferences().getString("sc", null))
        assertTrue(RemoteConfig.getVipState().value!!)
        assertTrue(StubServer.received("config").any { JSONObject(it).optString("pkg") == app.packageName })
    }
}
