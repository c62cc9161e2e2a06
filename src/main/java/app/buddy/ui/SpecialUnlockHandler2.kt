package app.buddy.ui

import app.util.PetServiceController
import com.teltatra.desktoppet.ui.list.BuddyDetailActivity

class SpecialUnlockHandler2(
    val receiver: BuddyDetailActivity
) : Function1<Unit, kotlin.Unit> {
    override fun invoke(p1: Unit) {
        // Clears special2Lock, redraws the lock icons, then sends the service a refresh action. p1
        // is ignored.
        receiver.pet.special2Lock = false
        receiver.updateLockIcons()
        val createState = PetServiceController.createServiceIntent()
        createState.action = "com.teltatra.desktoppet.refresh"
        PetServiceController.startServiceSafely(createState)
    }
}
