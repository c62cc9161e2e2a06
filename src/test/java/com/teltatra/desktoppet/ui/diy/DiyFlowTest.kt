/*
 * Drives the DIY pet flow under Robolectric with native graphics. It runs from the guide's start
 * button through the album and the crop screen to generation of the pet's frames. Each test opens
 * a screen with ScreenTestSupport, acts on its views, then takes the next started activity or
 * service intent from the shadow application and opens that in turn, so intents must be consumed
 * in the order the app starts them. DataTestRule supplies the database and the waitFor polling.
 * CropCache.pendingBitmap carries the cropped bitmap from the crop screen to the generation
 * screen.
 */
package com.teltatra.desktoppet.ui.diy

import android.Manifest
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.provider.MediaStore
import android.widget.Button
import androidx.exifinterface.media.ExifInterface
import androidx.recyclerview.widget.RecyclerView
import android.content.Intent
import app.binding.ActivityListBinding
import app.binding.ActivityCropImageBinding
import app.util.PetFiles
import com.teltatra.desktoppet.data.entity.Pet
import com.teltatra.desktoppet.ui.download.DownloadActivity
import com.teltatra.desktoppet.ui.list.BuddyListActivity
import com.hiplay.pet.R
import com.teltatra.desktoppet.data.DataTestRule
import com.teltatra.desktoppet.data.entity.ActivePet
import com.teltatra.desktoppet.data.local.AppDatabase
import com.teltatra.desktoppet.ui.ScreenTestSupport
import com.teltatra.desktoppet.ui.album.AlbumActivity
import com.teltatra.desktoppet.ui.album.FakeMediaStore
import com.teltatra.desktoppet.ui.list.BuddyDetailActivity
import diy.CropCache
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import util.PathProvider
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DiyFlowTest {
    /**
     * Provides the test database and the waitFor polling used by every asynchronous step below.
     */
    @get:Rule
    val data = DataTestRule()
    /**
     * Read on each access, so it always returns the application of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        ScreenTestSupport.setUp()
    }

    @Test
    fun guideStartOpensTheAlbumOnceStorageIsGranted() {
        // Both storage permissions are granted up front, so the start button skips the request
        // dialog and goes straight to the album.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val guide = ScreenTestSupport.open(DIYGuideActivity::class.java)

        guide.findViewById<Button>(R.id.btn_start)!!.performClick()

        ScreenTestSupport.nextStarted(AlbumActivity::class.java)
        // The guide finishes itself once it has handed over to the album.
        assertTrue(guide.isFinishing)
    }

    @Test
    fun guideWithoutStorageAsksFirst() {
        val guide = ScreenTestSupport.open(DIYGuideActivity::class.java)

        guide.findViewById<Button>(R.id.btn_start)!!.performClick()

        // Without the grant, the click shows a dialog instead of leaving, so the guide stays open
        // and is not finishing.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertTrue(!guide.isFinishing)
    }

    @Test
    fun aPickedPhotoIsCroppedAndBecomesTheDiyPet() {
        // The photo: a red face, in the device's MediaStore.
        val photo = File(app.cacheDir, "face.png")
        // A solid 60 by 60 red PNG; solid fills every pixel, so any pixel sampled from the face
        // later is red.
        photo.outputStream().use { solid(60, 60, Color.RED).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Registers the file as the only image in the fake MediaStore, which the album lists after
        // its camera tile.
        FakeMediaStore.install().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, FakeMediaStore.image(photo.path, 1))
        // The DIY template 9999 comes from the pet server: the pet list's DIY tile downloads it (its
        // frames carry the green face marker), then the guide opens.
        File(PetFiles.dataRoot).deleteRecursively() // no pet is on disk yet
        val pets = ScreenTestSupport.open(BuddyListActivity::class.java,
            Intent(app, BuddyListActivity::class.java).putExtra("clazz_name", "Cats"))
        // The list loads asynchronously; waiting for the pet named diy ensures its tile exists
        // before its adapter position is looked up.
        data.waitFor { pets.adapter.data.any { (it as Pet).name == "diy" } }
        val petList = (pets.binding as ActivityListBinding).recyclerView
        // Measuring and laying out the list by hand creates the view holders; otherwise
        // findViewHolderForAdapterPosition has nothing to return.
        petList.measure(480, 4000); petList.layout(0, 0, 480, 4000)
        petList.findViewHolderForAdapterPosition(pets.adapter.data.indexOfFirst { (it as Pet).name == "diy" })!!.itemView.performClick()
        data.waitFor { shadowOf(app).peekNextStartedActivity() != null }
        val download = ScreenTestSupport.nextStarted(DownloadActivity::class.java)
        // The DIY tile starts the download screen with type 1; a missing extra would read as the
        // default 0 and fail here.
        assertEquals(1, download.getIntExtra("type", 0))
        // Opening the download screen with the very intent it was started with lets it fetch the
        // template and then start the guide.
        ScreenTestSupport.open(DownloadActivity::class.java, download)
        data.waitFor { shadowOf(app).peekNextStartedActivity() != null }
        ScreenTestSupport.nextStarted(DIYGuideActivity::class.java)
        // The DIY pet already floats, so the new one floats in its place.
        AppDatabase.getInstance(app).activePetDao().insert(ActivePet(0, 8888))

        // Album: the first photo after the camera tile.
        val album = ScreenTestSupport.open(AlbumActivity::class.java)
        // Two entries: the camera tile at position 0 and the single photo at position 1, which is
        // clicked below.
        data.waitFor { album.photoAdapter.data.size == 2 }
        val grid = album.findViewById<RecyclerView>(R.id.rv_photo)!!
        grid.measure(480, 800); grid.layout(0, 0, 480, 800)
        grid.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val cropIntent = ScreenTestSupport.nextStarted(CropImageActivity::class.java)
        assertEquals(photo.path, cropIntent.getStringExtra("image_path"))

        // Crop: confirm cuts the circle.
        val crop = ScreenTestSupport.open(CropImageActivity::class.java, cropIntent)
        val cropView = (crop.binding as ActivityCropImageBinding).cropView
        // Draws the crop view once onto an offscreen bitmap of its own size, so it renders as it
        // would on screen before confirm is pressed.
        cropView.draw(Canvas(Bitmap.createBitmap(cropView.width, cropView.height, Bitmap.Config.ARGB_8888)))
        crop.findViewById<Button>(R.id.btn_confirm)!!.performClick()
        ScreenTestSupport.nextStarted(ProcessCropActivity::class.java)
        // The cropped bitmap reaches the generation screen through CropCache, not through the
        // intent.
        assertTrue(CropCache.pendingBitmap != null)

        // Generation: pet 8888's frame holds the face on the marker, its detail opens and it floats.
        while (shadowOf(app).nextStartedService != null) Unit // what App and earlier screens started
        ScreenTestSupport.open(ProcessCropActivity::class.java)
        data.waitFor { shadowOf(app).peekNextStartedActivity() != null }
        ScreenTestSupport.nextStarted(BuddyDetailActivity::class.java)
        val made = BitmapFactory.decodeFile(File(PathProvider.getDataDirectory(), "8888/walk/1.png").path)
        // Pixel (15, 15) lies on the face placed over the marker; ORing in 0xFF000000 forces full
        // alpha, so only the colour is compared.
        assertEquals(Color.RED, made.getPixel(15, 15) or 0xFF000000.toInt())
        // Generation stores the pet under id 8888, the id the active record inserted earlier
        // points at.
        assertEquals(8888, AppDatabase.getInstance(app).petDao().getPetById(8888)!!.id)
        // The old window goes when generation starts; the new pet's window comes at the end.
        assertEquals("com.teltatra.desktoppet.remove", shadowOf(app).nextStartedService.action)
        // The add arrives asynchronously at the end of generation, hence the wait before reading
        // it.
        data.waitFor { shadowOf(app).peekNextStartedService() != null }
        assertEquals("com.teltatra.desktoppet.add", shadowOf(app).nextStartedService.action)
    }

    @Test
    fun aSidewaysPhotoIsCentredInTheCropView() {
        val photo = File(app.cacheDir, "side.jpg")
        // 40 wide by 20 high, saved as JPEG so that an EXIF orientation tag can be written into
        // it.
        photo.outputStream().use { solid(40, 20, Color.RED).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        ExifInterface(photo.path).apply {
            // With a 90 degree rotation the displayed photo becomes 20 wide by 40 high.
            setAttribute(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_ROTATE_90.toString())
            saveAttributes()
        }
        val crop = ScreenTestSupport.open(CropImageActivity::class.java,
            Intent(app, CropImageActivity::class.java).putExtra("image_path", photo.path))
        val cropView = (crop.binding as ActivityCropImageBinding).cropView
        cropView.draw(Canvas(Bitmap.createBitmap(cropView.width, cropView.height, Bitmap.Config.ARGB_8888)))
        // The centre of the 40 by 20 source is (20, 10); mapped through the view's image matrix it
        // must land on the view's centre within half a pixel, whatever rotation and scale the
        // matrix holds.
        val centre = floatArrayOf(20f, 10f)
        cropView.imageMatrix.mapPoints(centre)
        assertEquals(cropView.width / 2f, centre[0], 0.5f)
        assertEquals(cropView.height / 2f, centre[1], 0.5f)
    }

    @Test
    fun withoutTheTemplateTheFailDialogEndsTheScreen() {
        // Only a pending crop is set and no template is on disk, so generation cannot succeed.
        CropCache.pendingBitmap = solid(20, 20, Color.RED)
        val active = AppDatabase.getInstance(app).activePetDao()
        active.insert(ActivePet(0, 8888)) // the DIY pet floats
        val screen = Robolectric.buildActivity(ProcessCropActivity::class.java).setup()
        val process = screen.get()

        // The screen removes the active record when generation starts, so the failure dialog and
        // the missing record are awaited together.
        data.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true && active.getById(8888) == null }
        // The dialog's button finishes the screen.
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.button)!!.performClick()

        assertTrue(process.isFinishing)
        // Its record, taken off for the generation, comes back when the screen goes.
        screen.destroy()
        data.waitFor { active.getById(8888) != null }
    }

    /**
     * Builds a w by h ARGB bitmap filled with one colour.
     */
    private fun solid(w: Int, h: Int, color: Int) =
        Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
}
