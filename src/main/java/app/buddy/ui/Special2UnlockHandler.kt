/*
 * A callback run with a Unit value. It clears the detail screen pet's special2Lock and tells the
 * pet service to refresh.
 */
package app.buddy.ui

import app.util.PetServiceController
import com.teltatra.desktoppet.ui.list.BuddyDetailActivity

class Special2UnlockHandler(
    val receiver: BuddyDetailActivity
) : Function1<Unit, kotlin.Unit> {
    override fun invoke(unit: Unit) {
        // Clears special2Lock, redraws the lock icons, then sends the service a refresh action. unit
        // is ignored.
        receiver.pet.special2Lock = false
        receiver.updateLockIcons()
        // A new intent is built on every call, and only its action is set here.
        val intent = PetServiceController.createServiceIntent()
        intent.action = "com.teltatra.desktoppet.refresh"
        PetServiceController.startServiceSafely(intent)
    }
}
