package app.buddy.ui

import app.util.PetServiceController
import com.teltatra.desktoppet.ui.list.BuddyDetailActivity

class RemoveHandler2(
    val receiver: BuddyDetailActivity
) : Function1<Int, kotlin.Unit> {
    override fun invoke(p1: Int) {
        // p1 goes to removePet unchanged, then the action buttons are redrawn.
        PetServiceController.removePet(p1)
        receiver.updateActionButtons()
    }
}
