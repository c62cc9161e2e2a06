/*
 * Adds the pet with the given id through PetServiceController and turns the activity's edit
 * buttons off.
 */
package app.main.listeners

import app.util.PetServiceController
import com.teltatra.desktoppet.ui.main.MainActivity

class ShowHandler (private val activity: MainActivity): (Int) -> Unit {

    override fun invoke(petId: Int) {
        PetServiceController.addPet(petId)
        activity.setEditButtons(false)
    }

}
