/*
 * Continues two flows after an ad. With tag 7 it opens a pet from the list screen, and with any
 * other tag it hides the selected pet on the main screen. first and second are cast to the types
 * each branch needs, so a mismatched pair throws ClassCastException. The hide runs in the view
 * model's scope, so it is cancelled if that view model is cleared.
 */
package com.applovin.exoplayer2.a

import android.content.Intent
import android.view.View
import androidx.lifecycle.viewModelScope
import app.binding.ActivityListBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.teltatra.desktoppet.bidding.ShowCallback
import com.teltatra.desktoppet.data.entity.Pet
import com.teltatra.desktoppet.ui.download.DownloadActivity
import com.teltatra.desktoppet.ui.list.BuddyDetailActivity
import com.teltatra.desktoppet.ui.list.BuddyListActivity
import com.teltatra.desktoppet.ui.main.MainActivity
import kotlinx.coroutines.launch
import app.util.PetFiles

/**
 * Shared callback whose behaviour is chosen by [tag]; [first] and [second] are the captured values.
 */
class OpenOrHidePetAfterAd(
    val first: Any?,
    val second: Any?,
    val tag: Int,
) : ShowCallback {
    /**
     * The same steps run whether result is true or false.
     */
    override fun onResult(result: Boolean) {
        when (tag) {
            7 -> {
                val buddyListActivity = first as BuddyListActivity
                val pet = second as Pet
                // The list screen's binding must be an ActivityListBinding, or this cast throws.
                val activityListBinding = buddyListActivity.binding as ActivityListBinding
                // The progress bar is hidden before either screen opens, so it is already gone
                // when the user comes back.
                activityListBinding.progressBar.visibility = View.GONE
                // A pet that is already downloaded opens its detail screen directly. Any other pet
                // goes through DownloadActivity first.
                if (PetFiles.isDownloaded(pet.id)) {
                    // The whole Pet goes under "params_pet_entity", so Pet must be a type an
                    // Intent extra can carry.
                    buddyListActivity.startActivity(
                        Intent(buddyListActivity, BuddyDetailActivity::class.java).putExtra("params_pet_entity", pet),
                    )
                } else {
                    buddyListActivity.startActivity(DownloadActivity.DownloadNavigator.createIntent(buddyListActivity, pet, 0))
                }
            }

            else -> {
                // Every tag other than 7 lands here, so first must be the main activity and second
                // its bottom sheet behaviour.
                val mainActivity = first as MainActivity
                val bottomSheetBehavior = second as BottomSheetBehavior<*>
                val mainViewModel = mainActivity.activePetViewModel
                // The id is read before the launch, so the coroutine hides the pet that was
                // selected when this callback ran.
                val petId = mainActivity.currentPetId
                // hidePet runs asynchronously. The sheet is hidden and the edit buttons re-enabled
                // without waiting for it to finish.
                mainViewModel.viewModelScope.launch {
                    mainViewModel.hidePet(petId)
                }
                // These two calls run on the calling thread straight after launch returns, before
                // hidePet has completed.
                mainActivity.hideBottomSheet(bottomSheetBehavior)
                mainActivity.setEditButtons(true)
            }
        }
    }
}
