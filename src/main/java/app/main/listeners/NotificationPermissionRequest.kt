/*
 * When invoked, launches the POST_NOTIFICATIONS request through permissionLauncher, but only if no
 * rationale is due; otherwise the call does nothing.
 */
package app.main.listeners

import android.Manifest
import com.teltatra.desktoppet.ui.main.MainActivity

// 请求通知权限 - 如果不需要说明则直接请求
class NotificationPermissionRequest(private val activity: MainActivity): () -> Unit {
    override fun invoke() {
        if (!activity.shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
            activity.permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }
}
