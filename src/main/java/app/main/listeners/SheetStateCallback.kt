package app.main.listeners

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.teltatra.desktoppet.ui.main.MainActivity
import p8.d0_2

// 监听底部 Sheet 状态变化，非展开状态时隐藏 bsCancel
class SheetStateCallback(private val activity: MainActivity):
BottomSheetBehavior.c_2(){
    override fun a(bottomSheet: View) {}
    override fun b(newState: Int, bottomSheet: View) {
        // Every state but STATE_EXPANDED, including dragging and settling, makes bsCancel
        // INVISIBLE, which keeps its layout space.
        if (newState == BottomSheetBehavior.STATE_EXPANDED) {
            d0_2.S(activity.binding.bsCancel)
        } else {
            activity.binding.bsCancel
                .visibility = View.INVISIBLE
        }

    }

}
