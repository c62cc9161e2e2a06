package app.lifecycle

import b3.a_2
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.model.InstallStatus
import com.teltatra.common.utils.UpdateUtil

class InstallStateListener : a_2 {
    override fun a(stateUpdate: Any) {
        val state = stateUpdate as InstallState
        // Only DOWNLOADED triggers the snackbar; every other install status is ignored.
        when (state.c()) {
            InstallStatus.DOWNLOADED -> UpdateUtil.showUpdateFinishedSnackbar()
        }
    }
}
