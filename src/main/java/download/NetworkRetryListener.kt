/*
 * Holds the screen for the dialog. recreate tears the screen down and builds a new instance with
 * the same intent, so its setup runs again from the start.
 */
package download

import com.teltatra.desktoppet.ui.download.DownloadActivity

/**
 * Retry of the network dialog on the download screen: starts the screen again, which resumes the
 * download from the bytes already on disk.
 */
class NetworkRetryListener(private val activity: DownloadActivity) : () -> Unit {
    override fun invoke() {
        activity.recreate()
    }
}
