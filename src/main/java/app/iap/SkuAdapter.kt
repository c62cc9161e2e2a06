/*
 * Binds a list of SkuDetails to subscription rows and tracks a single selected row. createBinding
 * inflates the row layout and wires its five child views, convert fills the texts from each SKU
 * and paints the selected or unselected state, and each row gets a SkuClickListener. That listener
 * writes selectedPosition, redraws every row and reports the chosen SKU through onSkuSelected, so
 * the selection lives only in this adapter.
 */
package app.iap

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.binding.ItemSkuBinding
import adapter.BaseBindingAdapter
import com.android.billingclient.api.SkuDetails
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltatra.common.base.VBViewHolder
import com.hiplay.pet.R
import org.json.JSONObject

class SkuAdapter : BaseBindingAdapter(0) {

    /**
     * Called with the SKU the user taps; when null, a tap only moves the highlight.
     */
    var onSkuSelected: ((SkuDetails) -> Unit)? = null

    /**
     * Children are looked up in a fixed order; the first missing one ends the chain, and its
     * resource name goes into the thrown NullPointerException.
     */
    override fun createBinding(parent: ViewGroup): ViewBinding {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_sku,
            parent,
            false
        )
        // Remembers which child was looked up last, for the error message
        var id = R.id.iv_bg
        val ivBg = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_bg)
        if (ivBg != null) {
            id = R.id.tv_first_m
            val tvFirstM = ViewBindings.findChildViewById<TextView>(view, R.id.tv_first_m)
            if (tvFirstM != null) {
                id = R.id.tv_name
                val tvName = ViewBindings.findChildViewById<TextView>(view, R.id.tv_name)
                if (tvName != null) {
                    id = R.id.tv_price
                    val tvPrice = ViewBindings.findChildViewById<TextView>(view, R.id.tv_price)
                    if (tvPrice != null) {
                        id = R.id.tv_then_price
                        val tvThenPrice = ViewBindings.findChildViewById<TextView>(view, R.id.tv_then_price)
                        if (tvThenPrice != null) {
                            return ItemSkuBinding(view as ConstraintLayout, ivBg, tvFirstM, tvName, tvPrice, tvThenPrice)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Starts at 0, so the first row is shown selected before any tap.
     */
    var selectedPosition = 0
    override fun convert(holder: BaseViewHolder, item: Any) {
        val viewHolder = holder as VBViewHolder<ItemSkuBinding>
        item as SkuDetails
        val skuJson = JSONObject(item.originalJson)
        viewHolder.binding.tvName.text = skuJson.optString("name")
        // An introductory price wins when the SKU has one, e.g. intro "$0.99" and price "$4.99"
        // shows "$0.99" here and "$4.99" in the then-line.
        val price =
            item.introductoryPrice.takeIf { it.isNotEmpty() } ?: item.price
        viewHolder.binding.tvPrice.text = price
        // Built as the then text, a space, the regular price, " / " and the product name taken
        // from the raw JSON.
        val thenPriceText =
            context.getString(R.string.then) + " " +
                    item.price +
                    " / " +
                    skuJson.optString("name")
        viewHolder.binding.tvThenPrice.text = thenPriceText
        val position = getItemPosition(item)
        if (selectedPosition == position) {
            viewHolder.binding.tvName.isSelected = true
            viewHolder.binding.tvPrice.isSelected = true
            viewHolder.binding.tvFirstM.isSelected = true
            viewHolder.binding.tvThenPrice.isSelected = true
            viewHolder.binding.ivBg.setImageResource(R.drawable.ic_iap_checked)
        } else {
            viewHolder.binding.tvName.isSelected = false
            viewHolder.binding.tvPrice.isSelected = false
            viewHolder.binding.tvFirstM.isSelected = false
            viewHolder.binding.tvThenPrice.isSelected = false
            viewHolder.binding.ivBg.setImageResource(R.drawable.ic_iap_uncheck)
        }
        // The listener captures this bind-time position, which is what becomes selectedPosition on
        // tap.
        viewHolder.itemView.setOnClickListener(SkuClickListener(this, position, item))
    }
}
