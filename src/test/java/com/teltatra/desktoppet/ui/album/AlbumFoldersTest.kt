/*
 * Checks MediaViewModel's folder grouping against FakeMediaStore installed as the MediaStore
 * provider. Rows are inserted with paths and modification times, loadFolders runs, and waitFor
 * polls until the folders value is a Success.
 */
package com.teltatra.desktoppet.ui.album

import com.teltatra.desktoppet.data.waitFor
import org.robolectric.RobolectricTestRunner
import org.koin.java.KoinJavaComponent.get
import app.resource.Result
import app.viewmodel.MediaViewModel
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.koin.core.context.stopKoin
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class AlbumFoldersTest {
    @After
    fun stopKoinAfterTest() {
        stopKoin()
    }


    @Test
    fun imagesAreGroupedIntoAllPhotosAndTheirFolders() {
        val store = FakeMediaStore.install()
        // With times 300, 200 and 100, a1 is newest, then b1, then a2, and both a1 and a2 sit in
        // DCIM.
        store.insert(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, FakeMediaStore.image("/sdcard/DCIM/a1.jpg", 300))
        store.insert(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, FakeMediaStore.image("/sdcard/Pictures/b1.jpg", 200))
        store.insert(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, FakeMediaStore.image("/sdcard/DCIM/a2.jpg", 100))
        val viewModel = get<MediaViewModel>(MediaViewModel::class.java)

        viewModel.loadFolders()
        waitFor { viewModel.folders.value is Result.Success }

        val folders = viewModel.folders.value!!.data!!
        // Newest first; a folder's later photos stay in that folder.
        assertEquals(listOf("All photos", "DCIM", "Pictures"), folders.map { it.name })
        assertEquals(listOf("a1.jpg", "b1.jpg", "a2.jpg"), folders[0].mediaList.map { it.name })
        assertEquals(listOf("a1.jpg", "a2.jpg"), folders[1].mediaList.map { it.name })
        assertEquals(listOf("b1.jpg"), folders[2].mediaList.map { it.name })
    }

    @Test
    fun noImagesGiveNoFolders() {
        FakeMediaStore.install()
        val viewModel = get<MediaViewModel>(MediaViewModel::class.java)

        viewModel.loadFolders()
        waitFor { viewModel.folders.value is Result.Success }

        // An empty store must give an empty list, not an All photos folder with no images.
        assertEquals(emptyList<Any>(), viewModel.folders.value!!.data)
    }
}
