/*
 * Closes the unlock dialog and unlocks the pet, passing on the special flag. The same two steps
 * run whether the ad succeeded or not.
 */
package buddy

import com.teltatra.desktoppet.bidding.ShowCallback
import com.teltatra.desktoppet.ui.list.BuddyDetailActivity
import ui.dialog.UnlockDialog

/**
 * The unlock when no rewarded ad was loaded: after the interstitial, whatever its outcome.
 */
class UnlockInterstitialCallback(
    private val dialog: UnlockDialog,
    private val activity: BuddyDetailActivity,
    private val special: Boolean
) : ShowCallback {
    override fun onResult(success: Boolean) {
        dialog.dismiss()
        activity.unlockPet(special)
    }
}
