/*
 * Two-button dialog for MainActivity: the second button runs onConfirm, if set, then closes, and
 * the first only closes. onConfirm is read at tap time, so it can be set any time before the tap.
 */
package ui.dialog

import base.BaseBindingDialog
import app.binding.DialogDeleteBuddyBinding
import com.teltatra.desktoppet.ui.main.MainActivity

class DeleteBuddyDialog(activity: MainActivity) :
    BaseBindingDialog<MainActivity, DialogDeleteBuddyBinding>(activity) {

    var onConfirm: (() -> Unit)? = null

    override fun createBinding() = DialogDeleteBuddyBinding.inflate(layoutInflater)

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
