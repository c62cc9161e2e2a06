/*
 * Reads the display width and height in pixels from the system resources on each call and caches
 * nothing.
 */
package display

import android.content.res.Resources

object ScreenUtils {
    fun screenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels

    fun screenHeight(): Int = Resources.getSystem().displayMetrics.heightPixels
}
