/*
 * Scales by the system display density; for example, 8 dp at density 2.5 gives 20 px.
 */
package util

import android.content.res.Resources

object DensityUtils {
    @JvmStatic
    fun dpToPx(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density
}
