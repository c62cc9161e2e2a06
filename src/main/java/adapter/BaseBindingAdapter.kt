/*
 * Builds each row of a BaseQuickAdapter list from a view binding instead of inflating the layout
 * id: onCreateDefViewHolder asks the subclass's createBinding for a binding and wraps it with its
 * root in a VBViewHolder.
 */
package adapter

import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltatra.common.base.VBViewHolder

/**
 * List adapter whose rows are view bindings: each row is made by [createBinding] and held in a
 * [VBViewHolder], and bound by the subclass's convert.
 */
abstract class BaseBindingAdapter(layoutResId: Int) : BaseQuickAdapter<Any, BaseViewHolder>(layoutResId) {

    /**
     * Called once for every new row holder; the returned binding's root becomes that holder's item
     * view.
     */
    abstract fun createBinding(parent: ViewGroup): ViewBinding

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding = createBinding(parent)
        return VBViewHolder(binding, binding.root)
    }

    /** Shows [list] in place of the rows shown so far. */
    fun submitList(list: List<*>?) {
        // Null entries are dropped first, and a null list is handed on to setList as null.
        setList(list?.filterNotNull())
    }
}
