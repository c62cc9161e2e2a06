/*
 * An overlay permission check that callers in both Java and Kotlin can use.
 */
package app.lifecycle

import android.content.Context
import android.os.Build
import android.provider.Settings

/** Whether the app may draw over other apps (always before API 23). */
object OverlayPermissionChecker {
    @JvmStatic
    fun canDrawOverlays(context: Context): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context)
}
