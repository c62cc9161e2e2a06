package com.teltatra.desktoppet.data

import android.os.Looper
import java.time.Duration
import org.junit.rules.ExternalResource
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import stubserver.PetRoutes

/**
 * The stand-in pet server's address; after each test the app's Koin graph and database are reset.
 */
class DataTestRule : ExternalResource() {
    lateinit var baseUrl: String

    override fun before() {
        baseUrl = PetRoutes.register()
    }

    override fun after() {
        stopKoin()
        TestDatabase.reset()
    }

    fun waitFor(condition: () -> Boolean) = com.teltatra.desktoppet.data.waitFor(condition)
}

/** Runs the main looper until the condition holds (jobs run on IO threads and post back). */
fun waitFor(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) // delayed posts (ad hops) too
        Thread.sleep(10)
    }
}
