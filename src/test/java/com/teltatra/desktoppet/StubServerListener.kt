/*
 * A JUnit RunListener that, once per run, registers the routes and takes the server's base URL. It
 * stores that URL in three system properties, with events appended for the event SDK.
 */
package com.teltatra.desktoppet

import org.junit.runner.Description
import org.junit.runner.notification.RunListener
import stubserver.PetRoutes

/**
 * Starts the stand-in server before any test and points the app's address settings at it, so the
 * app finds it from App.onCreate on.
 */
class StubServerListener : RunListener() {
    override fun testRunStarted(description: Description?) {
        val url = PetRoutes.register()
        System.setProperty("pet.endpoint", url)
        System.setProperty("event.baseUrl", url + "events")
        System.setProperty("pet.api.baseUrl", url)
    }
}
