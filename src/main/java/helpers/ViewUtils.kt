/*
 * The same visibility toggles as the View extensions, as object methods; hide uses GONE.
 */
package helpers

import android.view.View

object ViewUtils {
    fun hide(view: View) {
        view.visibility = View.GONE
    }

    fun show(view: View) {
        view.visibility = View.VISIBLE
    }
}
