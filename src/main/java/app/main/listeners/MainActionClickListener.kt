/*
 * One listener serves several MainActivity controls, chosen by the action code fixed at
 * construction. Codes 0 and 1 log a page click, then pass a tag, an anchor button and a follow-up
 * object to cascadeAds.showWithLoading. Code 2 shows the pet table with pet 2 bound, and any other
 * code opens a rename dialog.
 */
package app.main.listeners

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.result.NextScreenAfterAd
import androidx.fragment.app.NextPageAfterAd
import com.teltatra.desktoppet.bidding.utils.EventLogger
import com.teltatra.desktoppet.data.local.AppDatabase
import ui.dialog.EditNameDialog
import com.teltatra.desktoppet.ui.main.MainActivity

// 根据 action 类型区分点击逻辑
class MainActionClickListener(private val activity: MainActivity, private val action: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when(action){
            0 -> { // 列表按钮
                activity.logMainPageClick("list")
                activity.cascadeAds.showWithLoading("intMainBtnListClick", activity.binding.btnList, NextScreenAfterAd(activity, 15))
            }

            1 -> { // 公园按钮
                activity.logMainPageClick("park")
                activity.cascadeAds.showWithLoading("intMainBtnParkClick", activity.binding.pageEmpty.btnPark, NextPageAfterAd(activity, 13))
            }

            2 -> {
                activity.showPetTable()
                activity.bindPet(2)
            }

            else -> { // 编辑宠物名称
                activity.logPetTableClick(4)
                // The clicked view is cast to TextView, so this branch needs a non-null TextView
                // or the cast throws; its current text seeds the dialog.
                val name = (view as TextView).text.toString()
                val editNameDialog = EditNameDialog(activity, name)
                // The updater gets the same view, so a confirmed name is written back onto the
                // label that was clicked.
                editNameDialog.onConfirm = PetNameUpdater(activity, view)
                editNameDialog.show()
                
                val db = AppDatabase.getInstance(activity)
                val petData = db.petDao().getPetById(activity.currentPetId)
                // When no pet matches currentPetId, the block is skipped: editedName is not set
                // here and no rename event is logged.
                petData?.let {
                    editNameDialog.editedName = it.name.toString()

                    val bundle = Bundle().apply {
                        putString("name", it.name)
                        putInt("type", 0)
                    }
                    EventLogger.logEvent("RenamePopupView")
                }
            }
        }
    }
}
