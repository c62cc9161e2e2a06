/*
 * The item's path travels as the image_path extra to CropImageActivity. Finishing the album right
 * after means pressing back on the crop screen skips the album.
 */
package ui.media

import android.content.Intent
import com.teltatra.desktoppet.data.vo.MediaInfo
import com.teltatra.desktoppet.ui.album.AlbumActivity
import com.teltatra.desktoppet.ui.diy.CropImageActivity

/**
 * A photo tapped in the album grid opens the crop screen on its file; the album closes.
 */
class PhotoClickListener(private val activity: AlbumActivity) : (MediaInfo) -> Unit {
    override fun invoke(info: MediaInfo) {
        activity.startActivity(Intent(activity, CropImageActivity::class.java).apply {
            putExtra("image_path", info.path)
        })
        activity.finish()
    }
}
