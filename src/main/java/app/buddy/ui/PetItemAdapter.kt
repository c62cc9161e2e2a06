/*
 * Binds Pet rows in three ways. Rows named vote or diy show a fixed drawable, pets with a positive
 * id get the paired yellow or blue background and a thumbnail, and the rest show a list icon
 * loaded by URL. The lock badge then depends on VIP status, the pet's own VIP flag and the
 * training flag for pet 1, and the hot badge depends on pet id 1. Nothing is bound while the
 * Activity is destroyed or finishing.
 */
package app.buddy.ui

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import adapter.BaseBindingAdapter
import app.binding.ItemBuddyBinding
import app.config.AppConfig
import app.ui.listener.ViewClickListener
import helpers.ViewUtils.hide
import helpers.ViewUtils.show
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltatra.common.base.VBViewHolder
import com.teltatra.desktoppet.bidding.RemoteConfig
import com.teltatra.desktoppet.data.entity.Pet
import com.hiplay.pet.R

class PetItemAdapter : BaseBindingAdapter(0) {
    var onRefresh: (() -> Unit)? = null
    var onPetClick: ((Pet)->Unit)? = null

    override fun convert(
        holder: BaseViewHolder,
        item: Any
    ){
        val vbHolder = holder as VBViewHolder<*>
        val pet = item as Pet

        val contextCheck = context
        val isContextValid = if (contextCheck is Activity) {
             !contextCheck.isDestroyed && !contextCheck.isFinishing
        } else {
             true
        }

        if (isContextValid) {
            val vb = vbHolder.binding as ItemBuddyBinding
            vb.nameText?.text = pet.name
            val colorIndex = getItemPosition(pet)
            // The names are matched exactly, and vote and diy rows hide the thumbnail and name so
            // that only the icon shows.
            val isVoteItem = pet.name == "vote"
            
            if (isVoteItem){
                // Vote icon
                Glide.with(context).load(R.drawable.ic_vote).into(vb.image)
                hide(vb.buddyImage)
                hide(vb.nameText)
            }else if(pet.name == "diy"){
                // DIY icon
                Glide.with(context).load(R.drawable.ic_diy_item).into(vb.image)
                hide(vb.buddyImage)
                hide(vb.nameText)
            }else{
                // An id of zero or below skips the colored background and loads the list icon from
                // the pet.api.baseUrl system property, or a built-in default, followed by a fixed
                // path and listIcon.
                if(pet.id > 0) {
                    // Same pattern as the class list: positions 0, 3, 4 and 7 are yellow, and 1,
                    // 2, 5 and 6 are blue.
                    val isYellow = if (colorIndex % 2 != 0 && colorIndex / 2 % 2 != 0) {
                        //Yellow
                        true
                    } else if (colorIndex % 2 == 0 && colorIndex / 2 % 2 == 0) {
                        //Yellow
                        true
                    } else {
                        //Blue
                        false
                    }
                    if (isYellow) {
                        //Yellow
                        vb.image?.setImageResource(R.drawable.bg_item_buddy_y)
                        vb.nameText?.setShadowColor(context.resources.getColor(R.color.yellow_914020))
                    } else {
                        //Blue
                        vb.image?.setImageResource(R.drawable.bg_item_buddy_b)
                        vb.nameText?.setShadowColor(context.resources.getColor(R.color.blue_1a3f61))
                    }
                    Glide.with(context).load(pet.thumbUrl).fitCenter()
                        .into(vb.buddyImage)
                    show(vb.buddyImage)
                    show(vb.nameText)
                }else{
                    // 使用图标的 URL 
                    Glide.with(context).load(System.getProperty("pet.api.baseUrl", "https://cdn.example/")+"apps/pet/v3/"+pet.listIcon).into(vb.image)
                    hide(vb.buddyImage)
                    hide(vb.nameText)
                }
            }
            // VIP users get no lock, unless it is pet 1 with the training task unfinished
            val isVipChecked = RemoteConfig.isVip()
            var showBeginnerLock = false
            // A VIP user still gets the beginner lock on pet 1 while beginner task 2 is
            // unfinished.
            if (isVipChecked && pet.id == 1) {
                RemoteConfig.getFlag("training", null, true)
                showBeginnerLock = !AppConfig.isFinishBeginnerTask2
            }

            // A VIP reaches the else branch only for pet 1 with task 2 open, and even then the
            // lock also needs pet.isVip or the training flag. Non-VIP users see a lock on VIP pets
            // and in that same beginner case.
            if (isVipChecked && !showBeginnerLock) {
                hide(vb.lockImage)
            } else {
                val isLocked = pet.isVip ||
                        (pet.id == 1 && RemoteConfig.getFlag("training", null, true) && !AppConfig.isFinishBeginnerTask2)
                if (isLocked) {
                    show(vb.lockImage)
                } else {
                    hide(vb.lockImage)
                }
            }

            // The hot badge follows pet id 1, not the row position as in the class list.
            if(pet.id == 1){
                show(vb.hotImage)
            }else{
                hide(vb.hotImage)
            }

            // A new listener is built on each bind with this pet, this adapter and kind 1, so a
            // recycled row acts on its current pet.
            holder.itemView.setOnClickListener(ViewClickListener(pet, this@PetItemAdapter, 1))
        }
    }

    override fun createBinding(parent: ViewGroup): ViewBinding {
        return ItemBuddyBinding.inflate(LayoutInflater.from(parent.context), parent)
    }

}
