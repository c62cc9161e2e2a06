/*
 * Routes a tapped list item by pet name. Vote opens VoteActivity, diy creates the DIY pet or loads
 * pet 9999, and every other name shows an interstitial before handing the pet to
 * OpenOrHidePetAfterAd.
 */
package app.buddy.ui

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.binding.ActivityListBinding
import app.util.PetFiles
import com.applovin.exoplayer2.a.OpenOrHidePetAfterAd
import com.blankj.utilcode.util.ActivityUtils
import com.teltatra.desktoppet.data.entity.Pet
import com.teltatra.desktoppet.ui.list.BuddyListActivity
import com.teltatra.desktoppet.ui.vote.VoteActivity
import kotlinx.coroutines.launch

/**
 * 处理BuddyListActivity中宠物点击事件的处理器
 */
class PetClickHandler(val activity: BuddyListActivity) : (Pet) -> Unit {
    override fun invoke(pet: Pet) {
        // Matching is on name, not id, so a fetched pet named vote or diy would also take those
        // paths.
        when (pet.name) {
            "vote" -> ActivityUtils.startActivity(VoteActivity::class.java)
            "diy" -> {
                // With pet 9999 downloaded, the DIY pet is created in lifecycleScope, which is
                // cancelled if the activity is destroyed. Otherwise pet 9999 is loaded instead.
                if (PetFiles.isDownloaded(9999)) {
                    activity.lifecycleScope.launch {
                        activity.createDiyPet(activity)
                    }
                } else {
                    activity.viewModel.loadPetById(9999)
                }
            }
            else -> {
                (activity.binding as ActivityListBinding).progressBar.visibility = View.VISIBLE
                // The progress bar is made visible first and serves as the loading view for
                // placement intBuddyList.
                activity.cascadeAds.showWithLoading(
                    "intBuddyList",
                    (activity.binding as ActivityListBinding).progressBar,
                    OpenOrHidePetAfterAd(activity, pet, 7)
                )
            }
        }
    }
}
