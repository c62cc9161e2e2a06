package ui.media

import android.view.View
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
        }
    }
}
