/*
 * Glide target that sets a loaded drawable as a pet layout's background; clearing the load leaves
 * the current background in place.
 */
package app.main.listeners

import android.graphics.drawable.Drawable
import com.teltatra.desktoppet.feature.pet.PetLayout
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class PetBackgroundTarget(private val layout: PetLayout) : CustomTarget<Drawable>() {

    override fun onLoadCleared(placeholder: Drawable?) {
    }

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        layout.background = resource

    }
}
