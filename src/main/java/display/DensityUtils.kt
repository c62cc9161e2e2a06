/*
 * Converts density-independent units to whole pixels using the system display density.
 */
package display

import android.content.res.Resources

object DensityUtils {
    /**
     * Adding 0.5 before truncating rounds to the nearest pixel. For example, 10 dp at density 2.75
     * gives 27.5 + 0.5 = 28.0, so 28 px.
     */
    fun dp2px(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}
