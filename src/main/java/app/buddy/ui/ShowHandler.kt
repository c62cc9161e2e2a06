package app.buddy.ui

import app.util.PetServiceController
import com.teltatra.desktoppet.ui.list.BuddyDetailActivity

class ShowHandler(
    val receiver: BuddyDetailActivity
) : Function1<Int, kotlin.Unit> {
    override fun invoke(petId: Int) {
        // petId goes to addPet unchanged, then the action buttons are redrawn.
        PetServiceController.addPet(petId)
        receiver.updateActionButtons()
    }
}
