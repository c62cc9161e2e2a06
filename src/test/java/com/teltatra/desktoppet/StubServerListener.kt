package com.teltatra.desktoppet

import org.junit.runner.Description
import org.junit.runner.notification.RunListener
import stubserver.PetRoutes
import stubserver.StubServer

/** Starts the stand-in server before any test, so the app finds it from App.onCreate on. */
class StubServerListener : RunListener() {
    override fun testRunStarted(description: Description?) {
        StubServer.start()
        PetRoutes.register()
    }
}
