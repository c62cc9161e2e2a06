/*
 * Binds option icons into a list and marks one row as chosen. A tap passes the adapter and the
 * tapped position to onItemClick, which decides what changes; OptionClickListener is one function
 * that fits it.
 */
package option

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.hiplay.pet.R

/**
 * The vote options as a grid of icons; one option is chosen at a time (the first at the start).
 */
class VoteOptionAdapter : RecyclerView.Adapter<VoteOptionAdapter.OptionHolder>() {

    /**
     * Drawable resource ids, one per option, in display order.
     */
    val items = ArrayList<Int>()

    /**
     * An index into items. setItems does not reset it, so it keeps its value when the list is
     * replaced.
     */
    var selectedPosition = 0

    /**
     * When null, taps do nothing.
     */
    var onItemClick: ((VoteOptionAdapter, Int) -> Unit)? = null

    fun setItems(list: List<Int>) {
        items.clear()
        items.addAll(list)
        // The whole list is replaced, so every row is redrawn.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionHolder =
        OptionHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_vote_option, parent, false))

    override fun onBindViewHolder(holder: OptionHolder, position: Int) {
        holder.icon.setImageResource(items[position])
        // Only the row at selectedPosition is marked selected; every other row is cleared, because
        // holders are reused.
        holder.itemView.isSelected = position == selectedPosition
        holder.itemView.setOnClickListener {
            // The position is read at tap time, not captured at bind time, so it stays correct
            // after rows shift.
            onItemClick?.invoke(this, holder.bindingAdapterPosition)
        }
    }

    override fun getItemCount(): Int = items.size

    class OptionHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The !! throws as soon as a row is created if the row layout has no iv_option view.
         */
        val icon: ImageView = view.findViewById<ImageView>(R.id.iv_option)!!
    }
}
