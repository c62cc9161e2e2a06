/*
 * A rectangle given in the order top, bottom, left, right, with width and height derived from it.
 * The screen-based constructors always put the origin at 0,0. They take the size either from the
 * app's display metrics, from the real display when fullScreen is set, or from the screen width
 * and a height the caller measured.
 */
package app.pet

import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager

/** A rectangle in pixels. */
class PetBounds(val top: Int, val bottom: Int, val left: Int, val right: Int) {
    val width: Int
        get() = right - left
    val height: Int
        get() = bottom - top

    /** The screen; fullScreen counts the system bars too. */
    constructor(context: Context, fullScreen: Boolean) : this(metrics(context, fullScreen))

    /** The screen's width by the height a layout measured. */
    constructor(context: Context, measuredHeight: Int) : this(0, measuredHeight, 0, context.resources.displayMetrics.widthPixels)

    /**
     * Private, so callers get screen metrics through the fullScreen constructor.
     */
    private constructor(m: DisplayMetrics) : this(0, m.heightPixels, 0, m.widthPixels)

    companion object {
        @Suppress("DEPRECATION")
        private fun metrics(context: Context, fullScreen: Boolean): DisplayMetrics {
            // The as? cast gives null instead of throwing, and a null window manager falls back to
            // the resource metrics.
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
            if (!fullScreen || wm == null) return context.resources.displayMetrics
            // getRealMetrics fills a fresh DisplayMetrics with the whole display, system bars
            // included; defaultDisplay is deprecated, hence the suppression.
            return DisplayMetrics().also { wm.defaultDisplay.getRealMetrics(it) }
        }
    }
}
