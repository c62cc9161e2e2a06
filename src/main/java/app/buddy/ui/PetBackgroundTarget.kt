/*
 * Glide target that makes each loaded drawable the PetLayout background; clearing the load leaves
 * the last background in place.
 */
package app.buddy.ui

import android.graphics.drawable.Drawable
import com.teltatra.desktoppet.feature.pet.PetLayout
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class PetBackgroundTarget(
    val layout: PetLayout
) : CustomTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        layout.background = resource
    }
    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
