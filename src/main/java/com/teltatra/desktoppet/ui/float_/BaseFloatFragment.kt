/*
 * Base for fragments shown inside a floating window. It requires the host context to implement
 * OnFloatFragmentListener so the fragment can ask the host to close.
 */
package com.teltatra.desktoppet.ui.float_

import android.content.Context
import androidx.viewbinding.ViewBinding
import floating.BaseBindingFragment

abstract class BaseFloatFragment<VB : ViewBinding> : BaseBindingFragment<VB>() {

    var listener: OnFloatFragmentListener? = null

    /**
     * Final so no subclass can skip the check; attaching to any other context throws
     * IllegalArgumentException.
     */
    final override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFloatFragmentListener) {
            listener = context
        } else {
            throw IllegalArgumentException("must implements OnFloatFragmentListener")
        }
    }

    interface OnFloatFragmentListener {
        fun onClose()
    }
}
