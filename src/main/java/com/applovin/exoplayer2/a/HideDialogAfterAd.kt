/*
 * For tag 7, shows the hide-pet confirmation over the detail screen once the ad is done, and wires
 * its confirm action to delete the pet. Other tags do nothing.
 */
package com.applovin.exoplayer2.a

import app.buddy.ui.BuddyDeleteAction
import com.teltatra.desktoppet.bidding.ShowCallback
import ui.dialog.HideBuddyDialog
import com.teltatra.desktoppet.ui.list.BuddyDetailActivity

/**
 * Shared callback whose behaviour is chosen by [tag]; [first] is the captured value. Project code
 * passes 7 only (the pet details' remove button, after its interstitial): the confirm dialog
 * then removes the pet.
 */
class HideDialogAfterAd(val first: Any?, val tag: Int) : ShowCallback {
    override fun onResult(result: Boolean) {
        when (tag) {
            7 -> {
                // first must be the detail activity, or the cast throws.
                val activity = first as BuddyDetailActivity
                HideBuddyDialog(activity).apply {
                    onConfirm = BuddyDeleteAction(activity)
                }.show()
            }
        }
    }
}
