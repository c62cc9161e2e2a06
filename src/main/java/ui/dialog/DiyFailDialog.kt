/*
 * Single-button dialog for ProcessCropActivity. Its button runs onConfirm, if set, before closing
 * the dialog, so the caller's follow-up starts while the dialog is still up.
 */
package ui.dialog

import base.BaseBindingDialog
import app.binding.DialogDiyFailBinding
import com.teltatra.desktoppet.ui.diy.ProcessCropActivity

class DiyFailDialog(activity: ProcessCropActivity) :
    BaseBindingDialog<ProcessCropActivity, DialogDiyFailBinding>(activity) {

    var onConfirm: (() -> Unit)? = null

    override fun createBinding() = DialogDiyFailBinding.inflate(layoutInflater)

    override fun initViews() {
        binding.button.setOnClickListener {
            onConfirm?.invoke()
            dismiss()
        }
    }

}
