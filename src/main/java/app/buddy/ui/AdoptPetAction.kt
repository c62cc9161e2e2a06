/*
 * A no-argument action for the pet detail screen. It records in AppConfig that a pet was added,
 * then stores the screen's pet as active if the active-pet table has no row with its id.
 */
package app.buddy.ui

import app.config.AppConfig
import com.teltatra.desktoppet.data.local.AppDatabase
import com.teltatra.desktoppet.ui.list.BuddyDetailActivity

class AdoptPetAction(private val activity: BuddyDetailActivity) : () -> Unit {
    override fun invoke() {
        // addedBuddy is set even when the pet is already stored. The pet is added only if getById
        // returns null.
        AppConfig.addedBuddy = true
        if (AppDatabase
                .getInstance(activity).activePetDao().getById(activity.pet.id) == null
        ) {
            BuddyDetailActivity.addActivePet(activity)
        }
    }
}
