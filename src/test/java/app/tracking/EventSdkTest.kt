/*
 * Runs the event SDK end to end against StubServer. Each test points event.baseUrl at its own
 * path, initialises EventHelper and drives events. It then drains the SDK's executors by
 * submitting an empty task and waiting on it, relying on work queued earlier being taken up first,
 * so uploads have been attempted before the server's received bodies are read. setUp clears the
 * SessionManager and EventManager singletons and the SDK's stored preferences, so each test starts
 * as a fresh install. tearDown cancels the pending flush and session-timeout tasks so they cannot
 * run into the next test.
 */
package app.tracking

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.blankj.utilcode.util.Utils
import com.event.sdk.model.BaseRequestParams
import com.event.sdk.model.InitParams
import com.event.sdk.utils.EventHelper
import com.event.sdk.utils.SpUtils
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.koin.core.context.stopKoin
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import com.teltatra.desktoppet.data.waitFor
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class EventSdkTest {
    @After
    fun stopKoinAfterTest() {
        stopKoin()
    }


    @Before
    fun setUp() {
        Utils.init(RuntimeEnvironment.getApplication())
        SessionManager.instance = null
        EventManager.instance = null
        SpUtils.getInstance().clear(true)
    }

    @After
    fun tearDown() {
        EventManager.getInstance().flushTask?.cancel(false)
        SessionManager.getInstance().timeoutTask?.cancel(false)
    }

    /**
     * The path is appended to the server's base URL, so each test's batches collect under their
     * own key in StubServer.received.
     */
    private fun init(path: String) {
        System.setProperty("event.baseUrl", StubServer.start() + path)
        EventHelper.init(InitParams.Builder().setBaseUrl("https://events.example/").setSecretKey("").setIsShowLog(false).build())
    }

    /**
     * Flattens the events array of every received batch body and keeps only those whose
     * data.session_id matches, so events of other sessions do not count.
     */
    private fun events(path: String, sessionId: String): List<JSONObject> =
        StubServer.received(path).flatMap { body ->
            val events = JSONObject(body).getJSONArray("events")
            (0 until events.length()).map { events.getJSONObject(it) }
        }.filter { it.getJSONObject("data").optString("session_id") == sessionId }

    @Test
    fun sessionOfAScreenArrivesAtTheServer() {
        init("events")
        // setup() takes the activity through create, start and resume; pause and stop then leave
        // no screen on.
        val controller = Robolectric.buildActivity(Activity::class.java).setup()
        controller.pause().stop()
        val sessions = SessionManager.getInstance()
        // Waiting on the empty task lets the session work queued by the lifecycle calls finish, so
        // sessionInfo holds the session that has just begun.
        sessions.executor.submit {}.get()
        val sessionId = sessions.sessionInfo.sessionId.toString()
        // the 60 s without a screen have passed
        sessions.executor.submit(androidx.core.widget.PetDrawOrSessionEndTask(sessions, 9)).get()
        EventHelper.flush()

        var names = emptyList<String>()
        // Polls up to 100 times at 100 ms, about 10 s in all, because the upload runs on other
        // threads. It stops as soon as three events of this session have arrived.
        for (i in 0 until 100) {
            names = events("events", sessionId).map { it.getString("event") }
            if (names.size >= 3) break
            Thread.sleep(100)
        }
        assertEquals(3, names.size)
        assertEquals(setOf("SessionStart", "ScreenView", "SessionEnd"), names.toSet())
        // Besides its events, the envelope of the last batch carries the svc and e fields.
        val batch = JSONObject(StubServer.received("events").last())
        assertEquals("1.0", batch.getString("svc"))
        assertEquals("imp", batch.getString("e"))
        assertEquals(Activity::class.java.name, events("events", sessionId).first { it.getString("event") == "ScreenView" }.getJSONObject("data").getString("screen_name"))
    }

    @Test
    fun failedUploadStoresTheBatchBack() {
        // With this route answering null, the upload is expected to fail and the batch to go back
        // to EventStorage.
        StubServer.route("events-down") { null }
        init("events-down")
        EventHelper.logEvent("tapped", Bundle().apply { putString("what", "star") }, true)
        EventManager.getInstance().executor.submit {}.get()
        upload.UploadExecutor.instance!!.executor.submit {}.get()

        // A single request reaches the server before the disk store is read.
        assertEquals(1, StubServer.received("events-down").size)
        val stored = EventStorage.getInstance().loadFromDisk()
        assertTrue(stored.any { it.event == "tapped" && it.data["what"] == "star" })
    }

    @Test
    fun appInstallIsRecordedOncePerInstall() {
        // init runs twice, like a second start of the same install. Because setUp cleared the
        // preferences, the first call counts as the install.
        init("events-install")
        init("events-install")
        EventHelper.flush()
        EventManager.getInstance().executor.submit {}.get()
        upload.UploadExecutor.instance!!.executor.submit {}.get()

        val names = StubServer.received("events-install").flatMap { body ->
            val events = JSONObject(body).getJSONArray("events")
            (0 until events.length()).map { events.getJSONObject(it).getString("event") }
        }
        // Exactly one AppInstall and nothing else, so the second init records no second install.
        assertEquals(listOf("AppInstall"), names)
    }

    @Test
    fun promoParamsGoWithTheBatch() {
        init("events-promo")
        // The app's own start sets its promo params on an IO thread; this test's come after them.
        waitFor { EventHelper.requestParams.toMap().has("promo_adgroup") }
        // These params hold only promo_campaign. The assertion reads it from the top level of the
        // batch, not from an event.
        EventHelper.setRequestParams(BaseRequestParams.Builder().setParamsMap(mapOf("promo_campaign" to "spring")).build())
        EventHelper.logEvent("opened", Bundle(), true)
        EventManager.getInstance().executor.submit {}.get()
        upload.UploadExecutor.instance!!.executor.submit {}.get()
        // Empty params are restored so later tests do not upload with this campaign.
        EventHelper.setRequestParams(BaseRequestParams.Builder().build())

        assertEquals("spring", JSONObject(StubServer.received("events-promo").last()).getString("promo_campaign"))
    }
}
