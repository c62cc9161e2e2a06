/*
 * A no-argument action that calls BuddyDetailActivity.requestOverlayPermission with the activity
 * it was built with.
 */
package app.buddy.ui

import com.teltatra.desktoppet.ui.list.BuddyDetailActivity

class OverlayPermissionRequest(private val activity: BuddyDetailActivity) : () -> Unit {
    /**
     * Refreshing here only asks the activity for overlay permission again.
     */
    override fun invoke() {
        BuddyDetailActivity.requestOverlayPermission(activity)
    }
}
