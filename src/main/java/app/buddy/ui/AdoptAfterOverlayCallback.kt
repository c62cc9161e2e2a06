package app.buddy.ui

import com.teltatra.desktoppet.ui.list.BuddyDetailActivity

class AdoptAfterOverlayCallback(private val activity: BuddyDetailActivity) : () -> Unit {
    override fun invoke() {
        // Below API 23 the overlay needs no grant, so the pet is shown at once.
        activity.activeViewModel.showPet(activity.mPet.id)
    }
}
