/*
 * Runs the pet list, download and adoption view models against the routes DataTestRule registers,
 * with Robolectric providing the app and Koin supplying the view models. Each test starts an
 * operation, polls through rule.waitFor until the LiveData value settles, then checks both that
 * value and what landed in the database or the data directory. Two download tests first seed a
 * 700-byte partial zip to cover resuming. One runs against the rule's server, the other against a
 * local HttpServer that always answers 200 with the full file.
 */
package com.teltatra.desktoppet.data

import androidx.lifecycle.viewModelScope
import app.error.AppError
import app.resource.Result
import app.viewmodel.ActivePetViewModel
import app.viewmodel.DownloadViewModel
import app.viewmodel.PetViewModel
import com.teltatra.desktoppet.data.entity.ActivePet
import com.teltatra.desktoppet.data.local.AppDatabase
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import util.PathProvider
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class PetDataTest {
    @get:Rule
    val rule = DataTestRule()

    private val db get() = AppDatabase.getInstance(RuntimeEnvironment.getApplication())

    @Test
    fun petsOfAClassAreStoredAndShown() {
        val viewModel = get<PetViewModel>(PetViewModel::class.java)
        viewModel.viewModelScope.launch { viewModel.fetchPets("{\"data\":{\"name\":\"Dogs\"}}") }
        rule.waitFor { viewModel.pets.value != null }
        // The Dogs class is expected to hold exactly pets 201 and 202, in that order.
        assertEquals(listOf(201, 202), viewModel.pets.value!!.map { it.id })
        val stored = db.petDao().getPetById(202)!!
        assertTrue(stored.isLock)
        assertEquals("pets/202.zip", stored.dataUrl)
        // The stored row keeps the lock flag, the relative zip path and an action value of "[]".
        assertEquals("[]", stored.action)
    }

    @Test
    fun aPartlyDownloadedZipIsResumedAndUnpacked() {
        val zip = File("stubs/data/apps/pet/v3/pets/101.zip").readBytes()
        // Only the first 700 bytes are left on disk, so the download must fetch the rest before
        // unzipping can succeed.
        File(PathProvider.getDataDirectory(), "101.zip").writeBytes(zip.copyOf(700))
        val viewModel = get<DownloadViewModel>(DownloadViewModel::class.java)
        viewModel.downloadAndUnzip(rule.baseUrl + "apps/pet/v3/pets/101.zip", 101)
        rule.waitFor { (viewModel.downloadState.value as? Result.Success)?.data == 100 }
        val dir = File(PathProvider.getDataDirectory(), "101")
        assertTrue(File(dir, "walk/2.png").isFile)
        assertTrue(File(dir, "special2/1.png").isFile)
        // After unpacking, the zip must be gone and the pet's max size recorded as 64.
        assertFalse(File(PathProvider.getDataDirectory(), "101.zip").exists())
        assertEquals(64, db.petMaxSizeDao().getSizeById(101))
    }

    @Test
    fun aServerThatIgnoresTheRangeSendsTheWholeZipInstead() {
        val zip = File("stubs/data/apps/pet/v3/pets/101.zip").readBytes()
        File(PathProvider.getDataDirectory(), "101.zip").writeBytes(zip.copyOf(700))
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // Ignores any Range header and returns status 200 with the whole file; port 0 lets the
        // system choose a free port.
        server.createContext("/") { exchange ->
            exchange.sendResponseHeaders(200, zip.size.toLong())
            exchange.responseBody.use { it.write(zip) }
        }
        server.start()
        try {
            val viewModel = get<DownloadViewModel>(DownloadViewModel::class.java)
            viewModel.downloadAndUnzip("http://127.0.0.1:${server.address.port}/101.zip", 101)
            // Waits for either outcome, so a failed download ends the wait at once instead of
            // timing out; the next line then requires success.
            rule.waitFor { viewModel.downloadState.value.let { it is Result.Failure || (it as? Result.Success)?.data == 100 } }
            assertEquals(100, (viewModel.downloadState.value as? Result.Success)?.data)
            assertTrue(File(PathProvider.getDataDirectory(), "101/special2/1.png").isFile)
        } finally {
            // Stopped in finally so the port is released even when an assertion fails.
            server.stop(0)
        }
    }

    @Test
    fun aMissingZipFailsTheDownload() {
        val viewModel = get<DownloadViewModel>(DownloadViewModel::class.java)
        viewModel.downloadAndUnzip(rule.baseUrl + "apps/pet/v3/pets/404.zip", 404)
        rule.waitFor { viewModel.downloadState.value is Result.Failure }
        // A 404 must end in DOWNLOAD_FAILED.
        assertEquals(AppError.Type.DOWNLOAD_FAILED, viewModel.downloadState.value!!.error)
    }

    @Test
    fun adoptingAFourthPetDropsTheOldest() {
        val viewModel = get<ActivePetViewModel>(ActivePetViewModel::class.java)
        // Each insert waits for its own id before the next, so the four adoptions happen in order.
        for (petId in 11..14) {
            viewModel.insertPet(ActivePet(0, petId))
            rule.waitFor { viewModel.insertedPetId.value == petId }
        }
        assertEquals(11, viewModel.removedPetId.value)
        // Three pets remain, newest first, because adopting 14 removed 11.
        assertEquals(listOf(14, 13, 12), db.activePetDao().getAll().map { it.petID })
    }
}
