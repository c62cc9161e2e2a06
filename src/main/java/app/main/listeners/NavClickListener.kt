/*
 * Handles two MainActivity navigation clicks by action code: 0 shows the pet table and binds pet
 * 0, and any other value logs "set_up" and hands btnSet and OpenSettingsAfterAd(23) to
 * cascadeAds.showWithLoading.
 */
package app.main.listeners

import android.view.View
import com.applovin.exoplayer2.OpenSettingsAfterAd
import com.teltatra.desktoppet.ui.main.MainActivity

// 导航按钮监听器
class NavClickListener(private val activity: MainActivity, private val action: Int):View.OnClickListener {
    override fun onClick(view: View?) {
        when(action){
            0->{
                activity.showPetTable()
                activity.bindPet(0)
            }

            else->{
                activity.logMainPageClick("set_up")
                activity.cascadeAds.showWithLoading("intSetupClick", activity.binding.btnSet, OpenSettingsAfterAd(23))
            }
        }
    }
}
