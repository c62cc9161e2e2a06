package app.buddy.ui

import com.teltatra.desktoppet.ui.list.BuddyDetailActivity

class AdoptWithButtonCallback(private val activity: BuddyDetailActivity) : () -> Unit {
    override fun invoke() {
        // Shows the hidden pet again; shownPetId then starts it floating.
        activity.activeViewModel.showPet(activity.mPet.id)
    }
}

/** Below API 23 the overlay needs no grant, so the pet is shown at once, as after the button. */
typealias AdoptAfterOverlayCallback = AdoptWithButtonCallback
