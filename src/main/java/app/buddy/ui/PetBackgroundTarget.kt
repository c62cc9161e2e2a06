package app.buddy.ui

import android.graphics.drawable.Drawable
import com.teltatra.desktoppet.feature.pet.PetLayout
import o0.c_2

class PetBackgroundTarget(
    val layout: PetLayout
) : c_2<Drawable>() {
    /**
     * The loaded drawable replaces the layout background.
     */
    override fun b(resource: Drawable) {
        layout.background = resource
    }
    /**
     * The placeholder is ignored, so the current background stays.
     */
    override fun f(placeholder: Drawable?) {
    }
}
