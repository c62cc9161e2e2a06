package ui.dialog

import base.BaseBindingDialog
import app.binding.DialogHideBuddyBinding
import com.teltatra.common.base.BaseBindingActivity

/**
 * Two-button dialog for any BaseBindingActivity: the second button runs onConfirm, if set, then
 * closes, and the first only closes. The callback is read at tap time, not at setup.
 */
class HideBuddyDialog(activity: BaseBindingActivity<*>) :
    BaseBindingDialog<BaseBindingActivity<*>, DialogHideBuddyBinding>(activity) {

    var onConfirm: (() -> Unit)? = null

    override fun createBinding() = DialogHideBuddyBinding.inflate(layoutInflater)

    override fun initViews() {
        binding.secondButton.setOnClickListener {
            onConfirm?.invoke()
            dismiss()
        }
        binding.firstButton.setOnClickListener {
            dismiss()
        }
    }

}
