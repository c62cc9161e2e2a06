/*
 * Holds the screen so the dialog can call it as a function; each invoke finishes that screen.
 */
package download

import com.teltatra.desktoppet.ui.download.DownloadActivity

/**
 * Confirm of the network dialog on the download screen: leaves the screen.
 */
class NetworkConfirmListener(private val activity: DownloadActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
