/*
 * A no-argument callback that passes the id of the detail screen's mPet to the view model's
 * showPet.
 */
package app.buddy.ui

import com.teltatra.desktoppet.ui.list.BuddyDetailActivity

class ShowPetCallback(private val activity: BuddyDetailActivity) : () -> Unit {
    override fun invoke() {
        // Shows the hidden pet again; shownPetId then starts it floating.
        activity.activeViewModel.showPet(activity.mPet.id)
    }
}
