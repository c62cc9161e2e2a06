/*
 * A no-argument callback that passes the id of the detail screen's mPet to the view model's
 * hidePet.
 */
package app.buddy.ui

import com.teltatra.desktoppet.ui.list.BuddyDetailActivity

class HidePetCallback(private val activity: BuddyDetailActivity) : () -> Unit {
    override fun invoke() {
        // Hides the pet; hiddenPetId then takes its floating window away.
        activity.activeViewModel.hidePet(activity.mPet.id)
    }
}
