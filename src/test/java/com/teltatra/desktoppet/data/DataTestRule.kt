package com.teltatra.desktoppet.data

import android.os.Looper
import java.time.Duration
import app.di2.AppModules
import org.junit.rules.ExternalResource
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.PetRoutes

/**
 * The app's Koin graph and database, with the pet API pointed at the stand-in server.
 */
class DataTestRule : ExternalResource() {
    lateinit var baseUrl: String

    override fun before() {
        baseUrl = PetRoutes.register()
        System.setProperty("pet.api.baseUrl", baseUrl)
        // The manifest's App starts Koin with the app's modules; a plain test Application does not.
        if (GlobalContext.getOrNull() == null) startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(AppModules.modules)
        }
    }

    override fun after() {
        stopKoin()
        TestDatabase.reset()
    }

    // Runs the main looper until the condition holds (jobs run on IO threads and post back).
    fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) // delayed posts (ad hops) too
            Thread.sleep(10)
        }
    }
}
