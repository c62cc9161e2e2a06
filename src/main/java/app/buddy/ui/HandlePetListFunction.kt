/*
 * Receives the pet list and updates the list screen from it. An empty list shows the no-network
 * layout and hides the progress bar. A non-empty list is copied and followed by two placeholder
 * pets, id 2000 named vote and id 8888 named diy. That list goes to the adapter while the DIY
 * image is shown.
 */
package app.buddy.ui

import android.view.View
import app.binding.ActivityListBinding
import com.teltatra.desktoppet.data.entity.Pet
import com.teltatra.desktoppet.ui.list.BuddyListActivity

/**
 * 处理BuddyListActivity中宠物列表处理的辅助函数
 * 处理宠物列表数据的观察和UI更新
 */
class HandlePetListFunction(private val activity: BuddyListActivity) :
    Function1<List<Pet>, Unit> {

    override fun invoke(pets: List<Pet>) {
        // 将List<Pet>转换为MutableList<Pet>
        val petList = mutableListOf<Pet>()
        // Only emptiness is tested, so an empty result counts as a network failure and the adapter
        // keeps the list it had.
        if (pets.isEmpty()) {
            (activity.binding as ActivityListBinding).noNetworkLayout.setVisibility(View.VISIBLE)
            (activity.binding as ActivityListBinding).progressBar.setVisibility(View.GONE)
        } else {
            // 添加列表中的所有项目
            petList.addAll(pets)
            
            // 添加额外项目
            val votePet = Pet(
                id = 2000,
                name = "vote",
                localName = "",
                description = "",
                dataUrl = "",
                isLock = false,
                isVip = false,
                listIcon = "",
                thumbUrl = "",
                created = 0L,
                specialLock = false,
                special2Lock = false,
                type = ""
            )
            // Placeholders go after the fetched pets, so for 5 pets the adapter gets 7 items, with
            // vote at index 5 and diy at 6.
            petList.add(votePet)
            
            // Its name matches the diy branch of PetClickHandler, and its id matches the 8888
            // check on the detail screen.
            val diyPet = Pet(
                id = 8888,
                name = "diy",
                localName = "",
                description = "",
                dataUrl = "",
                isLock = false,
                isVip = false,
                listIcon = "",
                thumbUrl = "",
                created = 0L,
                specialLock = false,
                special2Lock = false,
                type = ""
            )
            petList.add(diyPet)
            
            (activity.binding as ActivityListBinding).noNetworkLayout.setVisibility(View.GONE)
            (activity.binding as ActivityListBinding).progressBar.setVisibility(View.GONE)
            (activity.binding as ActivityListBinding).diyImage.setVisibility(View.VISIBLE)
            activity.adapter.setList(petList)
        }
    }
}
