package com.applovin.exoplayer2.a

import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.teltatra.desktoppet.bidding.ShowCallback
import com.teltatra.desktoppet.ui.main.MainActivity

/**
 * Shared listener whose behaviour is chosen by [tag]; [first] and [second] are the captured values.
 */
class y_2(
    val first: Any?,
    val second: Any?,
    val tag: Int,
) : ShowCallback {
    override fun onResult(result: Boolean) {
        when (tag) {
            else -> {
                val mainActivity = first as MainActivity
                @Suppress("UNCHECKED_CAST")
                val bottomSheetBehavior = second as BottomSheetBehavior<ConstraintLayout>
                // showPet is called directly here, not inside a launched coroutine.
                mainActivity.mainViewModel.showPet(mainActivity.currentPetId)
                mainActivity.hideBottomSheet(bottomSheetBehavior)
            }
        }
    }
}
