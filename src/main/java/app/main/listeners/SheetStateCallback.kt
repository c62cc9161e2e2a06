/*
 * Shows bsCancel only while the bottom sheet is fully expanded; every other state, including
 * dragging and settling, makes it INVISIBLE.
 */
package app.main.listeners

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.teltatra.desktoppet.ui.main.MainActivity
import helpers.ViewUtils

// 监听底部 Sheet 状态变化，非展开状态时隐藏 bsCancel
class SheetStateCallback(private val activity: MainActivity):
BottomSheetBehavior.BottomSheetCallback(){
    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_EXPANDED) {
            ViewUtils.show(activity.binding.bsCancel)
        } else {
            // INVISIBLE rather than GONE keeps the button's layout space, so nothing around it
            // shifts when it hides.
            activity.binding.bsCancel
                .visibility = View.INVISIBLE
        }

    }

}
