/*
 * Adapter for the album's folder list: it inflates each row by hand, checks that its three
 * required children exist, and wraps them in an ItemFolderBinding. Each bound row shows the folder
 * name and a thumbnail from the folder's first media item. Row clicks are reported through
 * onFolderClick.
 */
package ui.media

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltatra.common.base.VBViewHolder
import app.binding.ItemFolderBinding
import com.teltatra.desktoppet.data.vo.MediaFolder
import com.teltatra.desktoppet.data.vo.MediaInfo
import com.hiplay.pet.R
import adapter.BaseBindingAdapter
import java.io.File

class FolderAdapter : BaseBindingAdapter(
    0
) {
    /**
     * Set by the owner; while it is null, row clicks are ignored.
     */
    var onFolderClick: ((MediaFolder) -> Unit)? = null

    override fun createBinding(parent: ViewGroup): ViewBinding {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_folder, parent, false)
        // Id of the first required child that is missing, for the error message
        var missingId = R.id.divider
        val divider = ViewBindings.findChildViewById<View>(view, R.id.divider)
        // Children are checked in the order divider, iv_img, tv_name, and missingId is advanced
        // before each lookup; for example, if divider exists but iv_img does not, the error names
        // iv_img.
        if (divider != null) {
            missingId = R.id.iv_img
            val imageView = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_img)
            if (imageView != null) {
                missingId = R.id.tv_name
                val textView = ViewBindings.findChildViewById<TextView>(view, R.id.tv_name)
                if (textView != null) {
                    // The layout root is cast to ConstraintLayout, so item_folder must have that
                    // root type.
                    return ItemFolderBinding(view as ConstraintLayout, divider, imageView, textView)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun convert(holder: BaseViewHolder, item: Any) {
        // These casts smart-cast holder and item for the rest of the method, and they throw if the
        // adapter is given other types.
        holder as VBViewHolder<*>
        item as MediaFolder
        // The thumbnail comes from the first entry of mediaList, loaded from its file path, so
        // each folder must hold at least one item.
        Glide.with(context).load(File((item.mediaList[0] as MediaInfo).path)).into((holder.binding as ItemFolderBinding).imageView)
        (holder.binding as ItemFolderBinding).textView.text = item.name
        (holder.binding as ItemFolderBinding).rootView.setOnClickListener {
            // The listener is reset on every bind, so a recycled row reports the folder it
            // currently shows.
            onFolderClick?.invoke(item)
        }
    }
}
