/*
 * View holder for the adapter library that also keeps the view binding of its item.
 */
package com.teltatra.common.base

import android.view.View
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class VBViewHolder<VB : ViewBinding>(val binding: VB, itemView: View) : BaseViewHolder(itemView)
