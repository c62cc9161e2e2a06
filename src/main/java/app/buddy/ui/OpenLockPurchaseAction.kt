/*
 * Opens IAPActivity with the extra type set to lock, as a no-argument callback.
 */
package app.buddy.ui

import android.content.Intent
import com.teltatra.desktoppet.ui.iap.IAPActivity
import com.teltatra.desktoppet.ui.list.BuddyListActivity

/**
 * 处理BuddyListActivity中打开锁定购买页面的处理器
 */
class OpenLockPurchaseAction(val activity: BuddyListActivity) :
    Function0<Unit> {

    override fun invoke() {
        val intent = Intent(activity, IAPActivity::class.java)
        intent.putExtra("type", "lock")
        activity.startActivity(intent)
    }
}
