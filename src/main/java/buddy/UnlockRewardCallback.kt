/*
 * Does the same two steps as the interstitial path, but as a no-argument function for the rewarded
 * ad.
 */
package buddy

import com.teltatra.desktoppet.ui.list.BuddyDetailActivity
import ui.dialog.UnlockDialog

/**
 * Runs once the rewarded ad has rewarded the user: the dialog goes and the animation unlocks.
 */
class UnlockRewardCallback(
    private val dialog: UnlockDialog,
    private val activity: BuddyDetailActivity,
    private val special: Boolean
) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
        activity.unlockPet(special)
    }
}
