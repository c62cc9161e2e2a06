/*
 * Permission prompt with two outcomes. The second button sets confirmed, runs onConfirm and
 * closes; the first just closes. On window detach, onDismiss fires only while confirmed is false.
 */
package ui.dialog

import base.BaseBindingDialog
import app.binding.DialogNeedPms2Binding
import com.teltatra.desktoppet.ui.list.BuddyDetailActivity

class NeedPermissionDialog(activity: BuddyDetailActivity) :
    BaseBindingDialog<BuddyDetailActivity, DialogNeedPms2Binding>(activity) {

    var onConfirm: (() -> Unit)? = null
    var onDismiss: (() -> Unit)? = null
    var confirmed = false

    override fun createBinding() = DialogNeedPms2Binding.inflate(layoutInflater)

    override fun initViews() {
        binding.secondButton.setOnClickListener {
            // This is set before dismiss so the detach check sees it, and it is never reset
            // afterwards.
            confirmed = true
            onConfirm?.invoke()
            dismiss()
        }
        binding.firstButton.setOnClickListener {
            dismiss()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Closed without confirming
        if (!confirmed) {
            onDismiss?.invoke()
        }
    }

}
