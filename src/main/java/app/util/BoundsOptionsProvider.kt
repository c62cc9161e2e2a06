/*
 * Supplies BitmapFactory options that read only image bounds, not pixels.
 */
package app.util

import android.graphics.BitmapFactory

object BoundsOptionsProvider : Function0<Any> {
    override fun invoke(): Any {
        return BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }
    }
}
