/*
 * Serves the bottom sheet's two buttons by action code. Code 0 logs pet-table click 1 and shows a
 * DeleteBuddyDialog whose confirm callback is a DeleteConfirmAction given the same sheet behavior.
 * Any other code logs click 2 and hides the sheet through the activity.
 */
package app.main.listeners

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import ui.dialog.DeleteBuddyDialog
import com.teltatra.desktoppet.ui.main.MainActivity

class SheetActionClickListener(
    private val activity: MainActivity,
    private val sheetBehavior: BottomSheetBehavior<*>,
    private val action: Int) : View.OnClickListener {
        override fun onClick(view: View?) {
            when (action) {
                0 -> { // 删除当前宠物
                    activity.logPetTableClick(1)
                    val deleteBuddyDialog = DeleteBuddyDialog(activity)
                    deleteBuddyDialog.onConfirm = DeleteConfirmAction(activity, sheetBehavior)
                    deleteBuddyDialog.show()
                }

                else -> { // 隐藏底部 Sheet
                    activity.logPetTableClick(2)
                    activity.hideBottomSheet(sheetBehavior)
                }
            }

        }

}
