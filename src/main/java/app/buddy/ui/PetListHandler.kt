/*
 * Callback for the active pet list: an empty list starts the pet service with the refresh-timer
 * action, and a non-empty list does nothing.
 */
package app.buddy.ui

import app.util.PetServiceController
import com.teltatra.desktoppet.data.entity.ActivePet
import com.teltatra.desktoppet.ui.list.BuddyDetailActivity

class PetListHandler(
    val receiver: BuddyDetailActivity
) : Function1<List<ActivePet>, kotlin.Unit> {
    override fun invoke(pets: List<ActivePet>) {
        if (pets.isEmpty()) {
            val intent = PetServiceController.createServiceIntent()
            intent.action = "com.teltatra.desktoppet.refresh.timer"
            PetServiceController.startServiceSafely(intent)
        }
    }
}
