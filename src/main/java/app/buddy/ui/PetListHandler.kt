package app.buddy.ui

import app.util.PetServiceController
import com.teltatra.desktoppet.data.entity.ActivePet
import com.teltatra.desktoppet.ui.list.BuddyDetailActivity

class PetListHandler(
    val receiver: BuddyDetailActivity
) : Function1<List<ActivePet>, kotlin.Unit> {
    override fun invoke(p1: List<ActivePet>) {
        // Only an empty list sends the timer refresh action. A non-empty list does nothing.
        if (p1.isEmpty()) {
            val createState = PetServiceController.createServiceIntent()
            createState.action = "com.teltatra.desktoppet.refresh.timer"
            PetServiceController.startServiceSafely(createState)
        }
    }
}
