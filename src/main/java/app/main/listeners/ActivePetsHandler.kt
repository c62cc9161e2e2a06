/*
 * Reacts to each new list of active pets by logging a main-page view event and rebuilding the home
 * screen to match. It reads each pet's name from the local database and records the names with the
 * overlay permission state. It then clears every pet layout and posts an add task into one layout
 * per pet, in list order. The pet count decides which of the four content slots show, whether the
 * empty page shows, the status bar color and where the empty marker sits.
 */
package app.main.listeners

import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.app.StoredSessionOrPetSheetTask
import androidx.core.content.ContextCompat
import app.config.AppConfig
import app.lifecycle.OverlayPermissionChecker
import com.applovin.exoplayer2.h.MainPetAddTask
import com.teltatra.desktoppet.bidding.utils.EventLogger
import com.teltatra.desktoppet.data.entity.ActivePet
import com.teltatra.desktoppet.data.local.AppDatabase
import com.teltatra.desktoppet.ui.main.MainActivity
import com.hiplay.pet.R
import helpers.ViewUtils

class ActivePetsHandler(
    private val activity: MainActivity
) : (List<ActivePet>) -> Unit {
    override fun invoke(activePets: List<ActivePet>) {
        // Pets whose id finds no row in the database are left out of the names, so the logged
        // string can list fewer pets than were given.
        val next = activePets.iterator()
        var pets = "";
        while (next.hasNext()) {
            val activePet = next.next()
            val db = AppDatabase.getInstance(activity);
            val pet = db.petDao().getPetById(activePet.petID)
            if (pet != null) {
                // Each name keeps a trailing separator, so pets A and B give "A, B, ".
                pets += pet.name + ", "
            }
        }
        val bundle = Bundle().apply {
            // The list's toString gives "[over_other_apps]" when overlays may be drawn, otherwise
            // "[]".
            putString("authorizes",arrayListOf<String>().apply {
                if (OverlayPermissionChecker.canDrawOverlays(activity)) {
                    add("over_other_apps")
                }
            }.toString())
            putString("pet", pets)
        }
        EventLogger.logEvent("MainPageView", bundle)
        // Every layout is emptied first so each refresh starts from blank slots.
        activity.petLayoutViewModel.petLayouts.forEach { layout ->
            layout.removeAllViews()
        }
        var size = 0;
        activePets.forEachIndexed { index, activePet ->
            if (size < activity.petLayoutViewModel.petLayouts.size) {
                val petLayout = activity.petLayoutViewModel.petLayouts[index]
                petLayout.post(MainPetAddTask(activity, activePet, 1, petLayout))
            }
            size++
        }
        activity.petLayoutViewModel.petCount = size
        // Five or more pets skip all the slot, status bar and empty-state changes below.
        if (size >= 0 && size < 5) {
            val petLayouts = arrayOf(
                activity.binding.plContent,
                activity.binding.plContent1,
                activity.binding.plContent2,
                activity.binding.plContent3
            )
            val constraintSet = ConstraintSet()

            for (index in 0 until size) {
                ViewUtils.show(petLayouts[index])
            }
            for (index in size until 4) {
                petLayouts[index].setVisibility(View.INVISIBLE)
            }
            if(size== 0){
                activity.window.statusBarColor = ContextCompat.getColor(activity, R.color.white)
                activity.binding.ivEmpty.setVisibility(View.INVISIBLE)
                ViewUtils.show(activity.binding.pageEmpty.root)
            }else if(size == 1 || size == 2) {
                activity.window.statusBarColor = ContextCompat.getColor(activity, R.color.yellow_fcf8e8)
                constraintSet.clone(activity.binding.clParent)
                // Anchors the empty marker's top (ConstraintSet.TOP is 3) to the top of the first
                // unused slot, e.g. slot index 1 when one pet shows.
                constraintSet.connect(
                    activity.binding.ivEmpty.id,
                    3,
                    petLayouts[size].id,
                    3
                )
                constraintSet.applyTo(activity.binding.clParent)
                ViewUtils.show(activity.binding.ivEmpty)
                activity.binding.pageEmpty.root.setVisibility(View.INVISIBLE)
            }else if(size == 3 || size == 4) {
                activity.window.statusBarColor = ContextCompat.getColor(activity, R.color.yellow_fcf8e8)
                activity.binding.ivEmpty.setVisibility(View.INVISIBLE)
                activity.binding.pageEmpty.root.setVisibility(View.INVISIBLE)

            }

            if (size > 0) {
                val intent = activity.intent;
                // Post the delayed action only when started with is_pop_info or when both buddy flags are set
                if ((intent== null || !intent.getBooleanExtra("is_pop_info", false)) && (!AppConfig.addedBuddy || !AppConfig.firstAddBuddyPref)) {
                } else {
                    Handler().postDelayed(
                        StoredSessionOrPetSheetTask(
                            activity,
                            11
                        ), 500L
                    )
                }
            }
        }

    }
}
