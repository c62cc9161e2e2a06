package app.buddy.ui

import app.util.PetServiceController
import com.teltatra.desktoppet.ui.list.BuddyDetailActivity

class SpecialUnlockHandler(
    val receiver: BuddyDetailActivity
) : Function1<Unit, kotlin.Unit> {
    override fun invoke(unit: Unit) {
        // Clears the first special lock, redraws the lock icons, then sends the service a refresh
        // action. unit is ignored.
        receiver.pet.specialLock = false
        receiver.updateLockIcons()
        val intent = PetServiceController.createServiceIntent()
        intent.action = "com.teltatra.desktoppet.refresh"
        PetServiceController.startServiceSafely(intent)
    }
}
