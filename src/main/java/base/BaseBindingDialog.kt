/*
 * Base for dialogs that inflate their content with view binding, styled with the round dialog
 * theme. host must be a Context, or the constructor's cast throws.
 */
package base

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.hiplay.pet.R

/**
 * A dialog over [host] (an activity or a plain context) whose content is the binding's root.
 */
abstract class BaseBindingDialog<A, VB : ViewBinding>(val host: A) :
    Dialog(host as Context, R.style.RoundDialogTheme) {

    /**
     * The binding is set only in onCreate, and reading it before then throws.
     */
    lateinit var binding: VB

    abstract fun createBinding(): VB

    abstract fun initViews()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = createBinding()
        setContentView(binding.root)
        // This runs last, so subclasses can use binding inside initViews.
        initViews()
    }
}
