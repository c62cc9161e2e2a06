/*
 * Prompt usable from any Context that logs a view event during setup. Here the first button runs
 * onConfirm and the second onCancel, each then closing the dialog.
 */
package ui.dialog

import android.content.Context
import base.BaseBindingDialog
import app.binding.DialogPermissionStorageBinding
import com.teltatra.desktoppet.bidding.utils.EventLogger

class StoragePermissionDialog(context: Context) :
        BaseBindingDialog<Context, DialogPermissionStorageBinding>(context) {

    var onConfirm: (() -> Unit)? = null
    var onCancel: (() -> Unit)? = null

    override fun createBinding() = DialogPermissionStorageBinding.inflate(layoutInflater)

    override fun initViews() {
        EventLogger.logEventWithParams("DiyAuthorizeDialogView")
        // This button order is the reverse of the other dialogs here, where the second button
        // confirms.
        binding.firstButton.setOnClickListener {
            onConfirm?.invoke()
            dismiss()
        }
        binding.secondButton.setOnClickListener {
            onCancel?.invoke()
            dismiss()
        }
    }

}
