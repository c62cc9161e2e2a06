package ui.media

import android.view.View
import app.pet.ui.OperateBar
import app.util.PetServiceController
import com.teltatra.desktoppet.ui.float_.PermissionOutFragment

/**
 * Shared click listener; [tag] selects the action performed on [target].
 */
class AlbumClickListener(private val target: Any, private val tag: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (tag) {
            7 -> {
                // The close icon of the overlay-permission guide.
                val fragment = target as PermissionOutFragment
                fragment.listener?.onClose()
            }
            11 -> {
                // The operate bar's rest/play button: the pets sleep or wake.
                val operateBar = target as OperateBar
                operateBar.togglePlayPause()
                val intent = PetServiceController.createServiceIntent()
                intent.action = "com.teltatra.desktoppet.sleep"
                PetServiceController.startServiceSafely(intent)
            }
        }
    }
}
