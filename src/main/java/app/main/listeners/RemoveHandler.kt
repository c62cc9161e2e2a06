/*
 * Removes a pet through PetServiceController, then reloads all pets in the active pet view model's
 * scope so its list follows the removal.
 */
package app.main.listeners

import androidx.lifecycle.viewModelScope
import app.util.PetServiceController
import app.viewmodel.GetAllPetsCoroutine
import com.teltatra.desktoppet.ui.main.MainActivity
import kotlinx.coroutines.launch

class RemoveHandler (private val activity: MainActivity): (Int) -> Unit {
    override fun invoke(petId: Int) {
        PetServiceController.removePet(petId)
        val viewModel = activity.activePetViewModel
        viewModel.viewModelScope.launch(block = GetAllPetsCoroutine(viewModel, null))
    }
}
