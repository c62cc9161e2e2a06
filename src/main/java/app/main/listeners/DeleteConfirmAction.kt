/*
 * A no-argument action that calls showWithFallback on the activity's cascadeAds with the key
 * "intShowDelClick". What follows is left to an OpenOrRemovePetAfterAd given the sheet behaviour
 * and the code 9.
 */
package app.main.listeners

import com.applovin.exoplayer2.a.OpenOrRemovePetAfterAd
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.teltatra.desktoppet.ui.main.MainActivity

class DeleteConfirmAction(private val activity: MainActivity, private val sheetBehavior: BottomSheetBehavior<*>): Function0<Unit> {
    override fun invoke() {
        // Activity and sheetBehavior are passed on to showWithFallback under "intShowDelClick"; this class
        // does nothing else with them.
        activity.cascadeAds.showWithFallback("intShowDelClick", OpenOrRemovePetAfterAd(activity, sheetBehavior, 9))
    }
}
