package app.buddy.ui

import android.view.View
import databinding.ActivityBuddyDetailBinding
import ui.dialog.UnlockDialog
import com.teltatra.desktoppet.ui.list.BuddyDetailActivity

/**
 * 处理BuddyDetailActivity中购买按钮点击事件的处理器
 */
class DetailPurchaseClickListener(val activity: BuddyDetailActivity, val action: Int) : 
    View.OnClickListener {
    
    override fun onClick(v: View?) {
        when (action) {
            // Action 0 opens the unlock dialog with true, but only while specialLock is false. Any
            // other action loads an interstitial anchored to btnStatus with HidePetCallback.
            0 -> {
                if (!activity.pet.specialLock) {
                    UnlockDialog(activity.pet, true, activity).show()
                }
            }
            else -> {
                val binding = activity.binding as ActivityBuddyDetailBinding
                val button = binding.btnStatus
                val callback = HidePetCallback(activity)
                activity.loadInterstitial(button, callback)
            }
        }
    }
}
