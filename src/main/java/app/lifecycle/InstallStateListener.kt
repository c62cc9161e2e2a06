/*
 * Handles Play in-app update progress: only the DOWNLOADED status shows UpdateUtil's finished
 * snackbar, and the when ignores every other status.
 */
package app.lifecycle

import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus
import com.teltatra.common.utils.UpdateUtil

class InstallStateListener : InstallStateUpdatedListener {
    override fun onStateUpdate(state: InstallState) {
        when (state.installStatus()) {
            InstallStatus.DOWNLOADED -> UpdateUtil.showUpdateFinishedSnackbar()
        }
    }
}
