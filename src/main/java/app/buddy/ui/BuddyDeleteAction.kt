/*
 * Zero-argument callback that asks the detail screen's view model to remove the pet it shows.
 */
package app.buddy.ui

import com.teltatra.desktoppet.ui.list.BuddyDetailActivity

class BuddyDeleteAction(private val activity: BuddyDetailActivity) : () -> Unit {
    override fun invoke() {
        activity.activeViewModel.removePet(activity.pet.id)
    }
}
