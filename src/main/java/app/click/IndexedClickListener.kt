/*
 * A click listener that picks its behaviour from a fixed tag. With any tag other than 11, a click
 * does nothing.
 */
package app.click

import android.view.View
import com.teltatra.desktoppet.ui.main.MainActivity

/**
 * Click dispatcher whose behaviour is chosen by [tag]; tag 11 opens the pet sheet on slot 1.
 */
class IndexedClickListener(private val target: Any, private val tag: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (tag) {
            11 -> {
                // This throws ClassCastException when target is not a MainActivity.
                val activity = target as MainActivity
                activity.showPetTable()
                activity.bindPet(1)
            }
        }
    }
}
