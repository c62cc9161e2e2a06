/*
 * However the popup closes, onDismiss animates the album arrow to rotation 0 over 50 ms, so the
 * next opening starts from the same angle.
 */
package ui.media

import android.widget.PopupWindow
import app.binding.ActivityAlbumBinding
import com.teltatra.desktoppet.ui.album.AlbumActivity

/**
 * The folder popup closed: the arrow turns back (ClickDispatcher id 2 turned it 180 degrees).
 */
class PopupDismissListener(private val activity: AlbumActivity) : PopupWindow.OnDismissListener {
    override fun onDismiss() {
        (activity.binding() as ActivityAlbumBinding).arrow.animate().rotation(0f).setDuration(50).start()
    }
}
