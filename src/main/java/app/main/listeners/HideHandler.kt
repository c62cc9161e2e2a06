/*
 * Removes the pet with the given id through PetServiceController; no list reload follows.
 */
package app.main.listeners

import app.util.PetServiceController
import com.teltatra.desktoppet.ui.main.MainActivity

class HideHandler (private val activity: MainActivity): (Int) -> Unit {

    override fun invoke(petId: Int) {
        PetServiceController.removePet(petId)
    }

}
