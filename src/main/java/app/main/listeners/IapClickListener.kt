/*
 * Routes a click on a MainActivity control by the action code fixed at construction: 0 opens
 * IAPActivity with a "type" extra of "main", and any other value shows the pet table and binds pet
 * 3.
 */
package app.main.listeners

import android.content.Intent
import android.view.View
import com.teltatra.desktoppet.ui.iap.IAPActivity
import com.teltatra.desktoppet.ui.main.MainActivity

// action 为 0 时跳转到 IAP 页面，其余显示宠物列表
class IapClickListener(private val activity: MainActivity, private val action: Int):View.OnClickListener {
    override fun onClick(view: View?) {
        when(action){
            0->{
                val intent = Intent(activity, IAPActivity::class.java)
                intent.putExtra("type", "main")
                activity.startActivity(intent)
            }

            else -> {
                activity.showPetTable()
                activity.bindPet(3)
            }
        }
    }
}
