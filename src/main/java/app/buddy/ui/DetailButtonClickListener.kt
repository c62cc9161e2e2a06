/*
 * Handles two detail-screen buttons by action value: 0 finishes the activity and then calls
 * showIapIfNeeded, and any other value opens UnlockDialog with false unless the pet's special2Lock
 * is set.
 */
package app.buddy.ui

import android.view.View
import ui.dialog.UnlockDialog
import com.teltatra.desktoppet.ui.list.BuddyDetailActivity

/**
 * 处理BuddyDetailActivity中按钮点击事件的处理器
 */
class DetailButtonClickListener(val activity: BuddyDetailActivity, val action: Int) : 
    View.OnClickListener {
    
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                activity.finish()
                activity.showIapIfNeeded()
            }
            else -> {
                if (!activity.pet.special2Lock) {
                    UnlockDialog(activity.pet, false, activity).show()
                }
            }
        }
    }
}
