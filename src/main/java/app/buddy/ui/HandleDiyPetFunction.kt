/*
 * Routes a pet from the list screen by id: 8888 opens the detail screen and 9999 opens the
 * download screen with type 1. Both pass the pet under params_pet_entity, and any other id does
 * nothing.
 */
package app.buddy.ui

import android.content.Intent
import com.teltatra.desktoppet.data.entity.Pet
import com.teltatra.desktoppet.ui.download.DownloadActivity
import com.teltatra.desktoppet.ui.list.BuddyDetailActivity
import com.teltatra.desktoppet.ui.list.BuddyListActivity

/**
 * 处理BuddyListActivity中DIY宠物的辅助类
 */
class HandleDiyPetFunction(private val activity: BuddyListActivity) :
    Function1<Pet, Unit> {

    override fun invoke(pet: Pet) {
        when (pet.id) {
            8888 -> {
                val intent = Intent(activity, BuddyDetailActivity::class.java)
                intent.putExtra("params_pet_entity", pet)
                activity.startActivity(intent)
            }
            9999 -> {
                val intent = Intent(activity, DownloadActivity::class.java)
                    .putExtra("params_pet_entity", pet)
                    .putExtra("type", 1)
                activity.startActivity(intent)
            }
        }
    }
}
