package com.teltatra.desktoppet.ui

import android.app.Activity
import android.content.Intent
import app.persistence.PersistedProperty
import app.persistence.Persistence
import com.blankj.utilcode.util.Utils
import com.teltatra.desktoppet.bidding.AppLifecycleTracker
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** What the App sets up for every screen: blankj's app, the settings store, the ad tracker. */
object ScreenTestSupport {
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        Utils.init(app)
        PersistedProperty.persistence = MemoryPersistence()
        AppLifecycleTracker.instance = AppLifecycleTracker(app)
        com.teltatra.common.utils.SwapManager.resumedCount = 0 // screens of earlier tests stay resumed
    }

    /** The next activity started, checked to be [type]; null when [type] is null. */
    fun nextStarted(type: Class<out Activity>): Intent {
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(type.name, intent?.component?.className)
        return intent
    }

    fun <T : Activity> open(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent ?: Intent(RuntimeEnvironment.getApplication(), type)).setup().get()

    /** Keeps the app's settings in memory (the App picks MMKV or preferences). */
    class MemoryPersistence : Persistence {
        private val values = HashMap<String, Any?>()
        override fun write(value: Any?, name: String) {
            values[name] = value
        }

        override fun read(value: Any?, name: String): Any? = values[name] ?: value
    }
}
