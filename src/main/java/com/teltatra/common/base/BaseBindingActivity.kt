/*
 * Base activity that creates its view binding in onCreate, sets the binding's root as the content
 * view, then calls init, so subclasses use the binding from init on.
 */
package com.teltatra.common.base

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import core.BaseActivity

abstract class BaseBindingActivity<VB : ViewBinding> : BaseActivity() {

    /**
     * Unset before onCreate runs, so reading vb, binding or bind earlier throws.
     */
    lateinit var vb: VB
    val binding: VB get() = vb
    val bind: VB get() = vb
    fun binding(): VB = vb

    abstract fun init()

    abstract fun createBinding(): VB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        vb = createBinding()
        setContentView(vb.root)
        init()
    }
}
