/*
 * Adapter for the album's image list: each cell shows either the image at its path or a camera
 * drawable for the "take photo" placeholder item. Clicks go through a DispatchClickListener of
 * type 0, which reads this adapter's onImageClick and onTakePhotoClick when a cell is tapped.
 */
package ui.media

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltatra.common.base.VBViewHolder
import app.binding.ItemImageBinding
import com.teltatra.desktoppet.data.vo.MediaInfo
import com.hiplay.pet.R
import adapter.BaseBindingAdapter

class ImageAdapter : BaseBindingAdapter(
    0
) {
    /**
     * Called with the tapped item for every cell except the placeholder.
     */
    var onImageClick: ((MediaInfo) -> Unit)? = null
    /**
     * Called when the "take photo" placeholder cell is tapped.
     */
    var onTakePhotoClick: (() -> Unit)? = null

    override fun createBinding(parent: ViewGroup): ViewBinding {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_image, parent, false)
        val imageView = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_img)
        // iv_img is the only child this row requires.
        if (imageView == null) {
            val resourceName = view.resources.getResourceName(R.id.iv_img)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        return ItemImageBinding(view as ConstraintLayout, imageView)
    }

    override fun convert(holder: BaseViewHolder, item: Any) {
        holder as VBViewHolder<*>
        item as MediaInfo
        val isTakePhoto = item.path == "take photo"
        val binding = holder.binding
        if (isTakePhoto) {
            Glide.with(context)
                .load(R.drawable.item_take_photo)
                .into((binding as ItemImageBinding).imageView)
        } else {
            // Glide loads the path string directly.
            Glide.with(context).load(item.path).into((binding as ItemImageBinding).imageView)
        }
        (binding as ItemImageBinding).rootView.setOnClickListener(DispatchClickListener(item, this, 0))
    }
}
