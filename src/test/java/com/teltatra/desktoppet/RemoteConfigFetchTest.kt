/*
 * Checks the remote config fetched at application start. After clearing the in-memory config, the
 * test waits for the fetched id to arrive, then expects the whole JSON to equal
 * stubs/data/config.json. It also expects the same text cached in preferences under sc, the VIP
 * LiveData holding true, and a config request whose body carries the app's package name as pkg.
 */
package com.teltatra.desktoppet

import com.teltatra.desktoppet.data.waitFor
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
        // Matching the id makes the wait end on the fetched config rather than on an empty or
        // earlier one.
        waitFor { RemoteConfig.getConfig().optLong("id") == expected.optLong("id") }
        assertEquals(expected.toString(), RemoteConfig.getConfig().toString())
        assertEquals(expected.toString(), RemoteConfig.getPreferences().getString("sc", null))
        assertTrue(RemoteConfig.getVipState().value!!)
        assertTrue(StubServer.received("config").any { JSONObject(it).optString("pkg") == app.packageName })
    }
}
