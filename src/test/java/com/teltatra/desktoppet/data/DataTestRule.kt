/*
 * A JUnit rule and two helpers for tests that fetch pets over HTTP. before() registers the routes
 * of PetRoutes and keeps the address it returns, and after() stops Koin and clears the database
 * instance so the next test starts clean. waitFor polls a condition while advancing the main
 * looper. download uses waitFor to fetch a class's list through PetViewModel, then to unzip each
 * requested pet through DownloadViewModel.
 */
package com.teltatra.desktoppet.data

import android.os.Looper
import androidx.lifecycle.viewModelScope
import app.resource.Result
import app.viewmodel.DownloadViewModel
import app.viewmodel.PetViewModel
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent.get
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
    // A ten-second limit; once it passes while the condition is still false, check throws
    // IllegalStateException with "timed out".
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) // delayed posts (ad hops) too
        // The short sleep gives IO threads time to post their results before the next pass.
        Thread.sleep(10)
    }
}

/** The pets of a class fetched from the stand-in server and the given ones downloaded, as the catalogue screens do it. */
fun download(clazz: String, vararg ids: Int) {
    val list = get<PetViewModel>(PetViewModel::class.java)
    list.viewModelScope.launch { list.fetchPets("{\"data\":{\"name\":\"$clazz\"}}") }
    waitFor { list.pets.value != null }
    for (pet in list.pets.value!!.filter { it.id in ids }) {
        val files = get<DownloadViewModel>(DownloadViewModel::class.java)
        files.downloadAndUnzip(System.getProperty("pet.api.baseUrl") + "apps/pet/v3/" + pet.dataUrl, pet.id)
        // Each pet must reach 100 before the next download starts, so only one runs at a time.
        waitFor { (files.downloadState.value as? Result.Success)?.data == 100 }
    }
}
