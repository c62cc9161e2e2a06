/*
 * Receives the app update info and, when a flexible update is available, asks the shared update
 * manager to start that flow from the main activity. If the update is not available or not allowed
 * as flexible, nothing happens.
 */
package com.applovin.exoplayer2.a

import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.teltatra.common.utils.UpdateUtil
import com.teltatra.desktoppet.ui.main.MainActivity

/**
 * The update check answered for [activity]: an available update that may be flexible starts
 * downloading in the background; the install state listener takes over from there.
 */
class FlexibleUpdateStarter(private val activity: MainActivity) : OnSuccessListener<AppUpdateInfo> {
    override fun onSuccess(info: AppUpdateInfo) {
        if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
            info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
        ) {
            // If the manager is still null, the ?. skips the call and no update starts.
            UpdateUtil.mAppUpdateManager?.startUpdateFlowForResult(
                info, activity, AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE), REQUEST_UPDATE
            )
        }
    }

    companion object {
        /**
         * The request code sent with the flow, so the activity can tell this flow's result apart
         * from others.
         */
        const val REQUEST_UPDATE = 7
    }
}
