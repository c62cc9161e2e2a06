/*
 * Called with no arguments. It adds a MediaStore image row named diy_ plus the current time in
 * milliseconds, then starts the camera with request code 1.
 */
package ui.media

import android.content.ContentValues
import android.content.Intent
import android.provider.MediaStore
import com.teltatra.desktoppet.ui.album.AlbumActivity

/**
 * The camera tile of the album grid: a new MediaStore image row becomes cameraUri and the camera
 * is asked to write the photo there; AlbumActivity.onActivityResult (request code 1) crops it.
 */
class TakePhotoClickListener(private val activity: AlbumActivity) : () -> Unit {
    override fun invoke() {
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "diy_${System.currentTimeMillis()}.jpg")
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        }
        // The Uri is kept on the activity so that the result for request code 1 can find the photo
        // the camera wrote to it.
        activity.cameraUri = activity.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
            putExtra(MediaStore.EXTRA_OUTPUT, activity.cameraUri)
        }
        activity.startActivityForResult(intent, 1)
    }
}
