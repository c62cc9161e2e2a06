/*
 * Binds each Clazz row with its name, a yellow or blue background that alternates in pairs, a
 * Glide icon, a hot badge on the first row only, and a click that calls onClazzClick. Nothing is
 * bound while the hosting Activity is destroyed or finishing.
 */
package app.buddy.ui

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import adapter.BaseBindingAdapter
import app.binding.ItemBuddyBinding
import helpers.ViewUtils.hide
import helpers.ViewUtils.show
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltatra.common.base.VBViewHolder
import com.teltatra.desktoppet.data.entity.Clazz
import com.hiplay.pet.R

class ClazzItemAdapter : BaseBindingAdapter(0) {
    /**
     * When null, row clicks do nothing.
     */
    var onClazzClick: ((Clazz)->Unit)? = null

    override fun convert(
        holder: BaseViewHolder,
        item: Any
    ) {
        val vbHolder = holder as VBViewHolder<*>
        val clazz = item as Clazz

        val contextCheck = context
        // A context that is not an Activity always counts as valid, so only a dead Activity skips
        // the bind and Glide is never started on it.
        val isContextValid = if (contextCheck is Activity) {
            !contextCheck.isDestroyed && !contextCheck.isFinishing
        } else {
            true
        }

        if (isContextValid) {
            val vb = vbHolder.binding as ItemBuddyBinding
            vb.nameText?.text = clazz.name
            val colorIndex = getItemPosition(clazz)
            
            // Yellow when the lowest two bits of the position match, so positions 0, 3, 4 and 7
            // are yellow and 1, 2, 5 and 6 are blue.
            val isYellow = if (colorIndex % 2 != 0 && colorIndex / 2 % 2 != 0) {
                true
            } else if (colorIndex % 2 == 0 && colorIndex / 2 % 2 == 0) {
                true
            } else {
                false
            }
            
            if (isYellow) {
                vb.image?.setImageResource(R.drawable.bg_item_buddy_y)
                vb.nameText?.setShadowColor(context.resources.getColor(R.color.yellow_914020))
            } else {
                vb.image?.setImageResource(R.drawable.bg_item_buddy_b)
                vb.nameText?.setShadowColor(context.resources.getColor(R.color.blue_1a3f61))
            }
            
            Glide.with(context).load(clazz.iconURL).fitCenter()
                .into(vb.buddyImage)
            
            show(vb.buddyImage)
            show(vb.nameText)
            
            // Hiding the badge on other positions clears one that a recycled holder kept from
            // position 0.
            vb.hotImage?.let { hotImg ->
                if (colorIndex == 0) {
                    show(hotImg)
                } else {
                    hide(hotImg)
                }
            }

            // The listener is set again on every bind, so it always points at the current Clazz.
            holder.itemView.setOnClickListener {
                onClazzClick?.invoke(clazz)
            }

        }
    }

    override fun createBinding(parent: ViewGroup): ViewBinding {
        return ItemBuddyBinding.inflate(LayoutInflater.from(parent.context), parent)
    }

}
