package app.buddy.ui

import app.util.PetServiceController
import com.teltatra.desktoppet.ui.list.BuddyDetailActivity

class RemoveHandler(
    val receiver: BuddyDetailActivity
) : Function1<Int, kotlin.Unit> {
    override fun invoke(petId: Int) {
        // petId goes to removePet unchanged, then the action buttons are redrawn.
        PetServiceController.removePet(petId)
        receiver.updateActionButtons()
    }
}
