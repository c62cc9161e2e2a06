/*
 * With tag 1, adds a stored pet to the main screen's pet layout and loads its picture into that
 * layout with Glide. Nothing here switches threads, so the database read and the view work both
 * run on whatever thread calls run. Any other tag does nothing.
 */
package com.applovin.exoplayer2.h

import com.teltatra.desktoppet.data.entity.ActivePet
import com.teltatra.desktoppet.data.local.AppDatabase
import com.teltatra.desktoppet.feature.pet.PetLayout
import com.teltatra.desktoppet.ui.main.MainActivity
import app.main.listeners.PetBackgroundTarget
import app.pet.PetConfig
import storage.PetFileUtil
import java.io.File

/**
 * Runs the action picked by tag; first, second and third are cast to the types of that branch, so callers must
 * pass the matching objects.
 */
class MainPetAddTask(@JvmField val first: Any, @JvmField val second: Any, @JvmField val tag: Int, @JvmField val third: Any) : Runnable {
    override fun run() {
        when (tag) {
            1 -> {
                val mainActivity = first as MainActivity
                val activePet = second as ActivePet
                val petLayout = third as PetLayout
                // The activity may be gone by the time this runs; skip adding a view or loading an
                // image into it.
                if (mainActivity.isFinishing || mainActivity.isDestroyed) {
                    return
                }
                // Reads the stored row again; if the pet is no longer stored, nothing is added.
                val pet = AppDatabase.getInstance(mainActivity).petDao().getPetById(activePet.petID)
                if (pet != null) {
                    // activeSource is fixed at 3 for pets added this way, and each lock boolean
                    // becomes 1 or 0.
                    val petHelper = PetConfig(
                        petId = pet.id.toString(),
                        activeSource = 3,
                        specialLock = if (pet.specialLock) 1 else 0,
                        special2Lock = if (pet.special2Lock) 1 else 0,
                        isLeft = pet.isLeft
                    )
                    // The view is added before the image request, so the target already has a
                    // layout to draw into.
                    petLayout.addPet(activePet, petHelper)
                    val petPath = PetFileUtil.getPetPath(pet.id.toString())
                    // Glide.with(mainActivity) ties the request to the activity's lifecycle, so
                    // the load is cleared if the activity is destroyed.
                    com.bumptech.glide.Glide.with(mainActivity).asDrawable().load(File(petPath))
                        .into(PetBackgroundTarget(petLayout))
                }
            }
        }
    }
}
