/*
 * Forwards pet view gestures to PetService. A tap toggles play/pause on the operate bar, and a
 * move repositions that pet's window using its stored layout params.
 */
package app.pet.notify

import android.view.WindowManager
import app.pet.ui.OperateBar
import app.pet.PetView
import com.teltatra.desktoppet.service.PetService

class PetWindowCallback(val petService: PetService) : PetView.PetCallback {
    override fun onTap() {
        (petService.operateBar.value as OperateBar).togglePlayPause()
    }

    override fun onMove(petId: Int, x: Int, y: Int) {
        // A move for an id with no view is ignored, but a view with no matching params throws on
        // the !!.
        petService.petViews.get(petId)?.let { view ->
            val layoutParams = petService.petParams.get(petId)!! as WindowManager.LayoutParams
            petService.moveView(view, x, y, layoutParams)
        }
    }
}
