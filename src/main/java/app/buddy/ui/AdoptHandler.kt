package app.buddy.ui

import android.os.Bundle
import app.util.PetServiceController
import com.teltatra.desktoppet.bidding.utils.EventLogger
import com.teltatra.desktoppet.ui.list.BuddyDetailActivity

class AdoptHandler(
    val receiver: BuddyDetailActivity
) : Function1<Int, kotlin.Unit> {
    override fun invoke(petId: Int) {
        // petId goes to addPet unchanged. The buttons are refreshed, then the adopt event is logged.
        PetServiceController.addPet(petId)
        receiver.updateActionButtons()
        val logEvent = Bundle().apply {
            putString("pet_name", receiver.pet.name)
        }
        EventLogger.logEvent("AdoptSucess")
    }
}
