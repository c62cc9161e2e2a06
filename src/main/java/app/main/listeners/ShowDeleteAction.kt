package app.main.listeners

import com.applovin.exoplayer2.a.OpenOrRemovePetAfterAd
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.teltatra.desktoppet.ui.main.MainActivity

class ShowDeleteAction(private val activity: MainActivity, private val sheetBehavior: BottomSheetBehavior<*>): Function0<Unit> {
    override fun invoke() {
        // Activity and sheetBehavior are passed on to loadAd under "intShowDelClick"; this class
        // does nothing else with them.
        activity.cascadeAds.loadAd("intShowDelClick", OpenOrRemovePetAfterAd(activity, sheetBehavior, 9))
    }
}
