/*
 * One listener class serves several screens. Each instance pairs an untyped target with a tag, and
 * onClick casts the target to the type that tag expects before acting, so a mismatched pair fails
 * with ClassCastException only when clicked. Tags with no branch do nothing.
 */
package ui.media

import android.content.Intent
import android.view.View
import app.pet.ui.OperateBar
import app.util.PetServiceController
import com.teltatra.desktoppet.ui.album.AlbumActivity
import com.teltatra.desktoppet.ui.diy.CropImageActivity
import com.teltatra.desktoppet.ui.diy.DIYGuideActivity
import com.teltatra.desktoppet.ui.float_.PermissionOutFragment

/**
 * Shared click listener; [tag] selects the action performed on [target].
 */
class AlbumClickListener(private val target: Any, private val tag: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (tag) {
            // The album's back arrow.
            0 -> (target as AlbumActivity).finish()
            5 -> {
                // Cancel on the crop screen: back to the album for another photo.
                val activity = target as CropImageActivity
                // A fresh album is started before the crop screen finishes.
                activity.startActivity(Intent(activity, AlbumActivity::class.java))
                activity.finish()
            }
            // The guide's start button.
            6 -> (target as DIYGuideActivity).requestStoragePermission()
            7 -> {
                // The close icon of the overlay-permission guide.
                val fragment = target as PermissionOutFragment
                // With no listener set, the close tap does nothing.
                fragment.listener?.onClose()
            }
            11 -> {
                // The operate bar's rest/play button: the pets sleep or wake.
                val operateBar = target as OperateBar
                // The bar's state flips first. The same sleep action is then sent on every press,
                // with no sleep or wake flag in the intent.
                operateBar.togglePlayPause()
                val intent = PetServiceController.createServiceIntent()
                intent.action = "com.teltatra.desktoppet.sleep"
                PetServiceController.startServiceSafely(intent)
            }
        }
    }
}
