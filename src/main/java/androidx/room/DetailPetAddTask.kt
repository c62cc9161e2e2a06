/*
 * Adds the detail screen's pet to a PetLayout and loads that pet's image file into it through
 * Glide. Pet data comes from BuddyDetailActivity.mPet, while second supplies the ActivePet that is
 * added.
 */
package androidx.room

import app.buddy.ui.PetBackgroundTarget
import app.pet.PetConfig
import com.teltatra.desktoppet.data.entity.ActivePet
import com.teltatra.desktoppet.feature.pet.PetLayout
import com.teltatra.desktoppet.ui.list.BuddyDetailActivity
import storage.PetFileUtil
import java.io.File

/**
 * Runs the action picked by tag; project code passes 1 only (the pet detail's in-app preview, posted
 * to its PetLayout once that is laid out).
 */
class DetailPetAddTask(@JvmField val first: Any, @JvmField val second: Any, @JvmField val tag: Int, @JvmField val third: Any) : Runnable {
    override fun run() {
        when (tag) {
            1 -> {
                val petLayout = first as PetLayout
                val activePet = second as ActivePet
                val activity = third as BuddyDetailActivity
                // A screen that is finishing or destroyed gets no pet and no Glide load;
                // Glide.with also refuses to start a load for a destroyed activity.
                if (activity.isFinishing || activity.isDestroyed) {
                    return
                }
                val pet = activity.mPet
                // The two lock booleans become 1 for true and 0 for false.
                val config = PetConfig(
                    petId = pet.id.toString(),
                    activeSource = 3,
                    specialLock = if (pet.specialLock) 1 else 0,
                    special2Lock = if (pet.special2Lock) 1 else 0,
                    isLeft = pet.isLeft
                )
                petLayout.addPet(activePet, config)
                // The image is read from the pet's local file under PetFileUtil's path and handed
                // to a PetBackgroundTarget made for petLayout.
                com.bumptech.glide.Glide.with(activity).asDrawable()
                    .load(File(PetFileUtil.getPetPath(pet.id.toString())))
                    .into(PetBackgroundTarget(petLayout))
            }
        }
    }
}
