/*
 * Runnable that performs the delayed floating-window launch when tag is 13; any other tag does
 * nothing.
 */
package androidx.activity

import android.content.Intent
import app.util.FloatWindowLauncher
import com.blankj.utilcode.util.Utils

/**
 * Shared runnable whose behaviour is chosen by [tag].
 */
class FloatWindowStarter(
    val first: Any?,
    val tag: Int
) : Runnable {

    override fun run() {
        when (tag) {
            13 -> {
                // The delayed launch of the floating window: it starts from the application
                // context, and the next request may come again.
                Utils.getApp().startActivity(first as Intent)
                // Reset only after startActivity has returned; first must be an Intent or the cast
                // throws ClassCastException.
                FloatWindowLauncher.pendingLaunch = false
            }
        }
    }
}
