/*
 * Opens the system screen where the user lets this app draw over other apps, using request code 6,
 * and marks on the activity that the request was made. It then hands FloatWindowLauncher an intent
 * for the float window activity carrying a permission route.
 */
package app.main.listeners

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import app.util.FloatWindowLauncher
import com.blankj.utilcode.util.ActivityUtils
import com.teltatra.desktoppet.ui.float_.FloatWindowActivity
import com.teltatra.desktoppet.ui.main.MainActivity

/**
 * 请求悬浮窗权限
 */
class OverlayPermissionAction(private val activity: MainActivity) : () -> Unit {

    override fun invoke() {
        ActivityUtils.startActivityForResult(
            activity,
            Intent(
                Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.packageName)
            ).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            },
            6
        )
        activity.authorizeRequested = true
        FloatWindowLauncher.handleWindowIntent(FloatWindowActivity.FloatWindowNavigator.createIntent(
            activity.application,
            "com.teltatra.desktoppet.top.permission"
        ).apply {
            // CLEAR_TASK with NEW_TASK clears any existing task of that activity before it starts.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        })

    }
}
