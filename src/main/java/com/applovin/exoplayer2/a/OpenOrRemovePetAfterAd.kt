/*
 * Routes three continuations by tag. Tag 7 opens a newly cropped pet's detail screen, tag 8 opens
 * a category's pet list, and any other tag removes the selected pet on the main screen. first and
 * second are cast per branch, so callers must pass the matching pair. The result flag is not read.
 */
package com.applovin.exoplayer2.a

import android.content.Intent
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.teltatra.desktoppet.bidding.ShowCallback
import com.teltatra.desktoppet.data.entity.Clazz
import com.teltatra.desktoppet.data.entity.Pet
import com.teltatra.desktoppet.ui.diy.ProcessCropActivity
import com.teltatra.desktoppet.ui.list.BuddyDetailActivity
import com.teltatra.desktoppet.ui.list.BuddyListActivity
import com.teltatra.desktoppet.ui.list.ClazzListActivity
import com.teltatra.desktoppet.ui.main.MainActivity

/**
 * Shared listener whose behaviour is chosen by [tag]; [first] and [second] are the captured values.
 */
class OpenOrRemovePetAfterAd(
    val first: Any?,
    val second: Any?,
    val tag: Int,
) : ShowCallback {

    override fun onResult(result: Boolean) {
        when (tag) {
            7 -> {
                val processCropActivity = first as ProcessCropActivity
                val pet = second as Pet
                // The pet travels under "params_pet_entity", the same key the list screen uses to
                // open the detail screen.
                processCropActivity.startActivity(
                    Intent(processCropActivity, BuddyDetailActivity::class.java).putExtra("params_pet_entity", pet),
                )
                // finish() runs after the detail screen is started, so Back skips the crop screen.
                processCropActivity.finish()
            }

            8 -> {
                val clazzListActivity = first as ClazzListActivity
                val clazz = second as Clazz
                val name = clazz.name
                val intent = Intent(clazzListActivity, BuddyListActivity::class.java)
                // The receiving screen must read the class name under this same "clazz_name" key.
                intent.putExtra("clazz_name", name)
                clazzListActivity.startActivity(intent)
            }

            else -> {
                val mainActivity = first as MainActivity
                val bottomSheetBehavior = second as BottomSheetBehavior<*>
                // The delete dialog was confirmed: the selected pet leaves the active pets.
                mainActivity.activePetViewModel.removePet(mainActivity.currentPetId)
                mainActivity.hideBottomSheet(bottomSheetBehavior)
            }
        }
    }
}
