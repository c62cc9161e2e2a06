package app.main.listeners

import android.graphics.drawable.Drawable
import com.teltatra.desktoppet.feature.pet.PetLayout
import o0.c_2

class PetBackgroundTarget(private val layout: PetLayout) : c_2<Drawable>() {

    /**
     * Leaves the background unchanged; the placeholder is ignored.
     */
    override fun f(placeholder: Drawable?) {
    }

    /**
     * The delivered drawable replaces the layout's background.
     */
    override fun b(resource: Drawable) {
        layout.background = resource

    }
}
