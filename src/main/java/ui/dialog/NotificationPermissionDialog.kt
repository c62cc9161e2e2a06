/*
 * Single-button dialog built from any Context: the button runs onConfirm, if set, then closes it.
 * View setup also logs a view event.
 */
package ui.dialog

import android.content.Context
import base.BaseBindingDialog
import app.binding.DialogPermissionNotificationBinding
import com.teltatra.desktoppet.bidding.utils.EventLogger

class NotificationPermissionDialog(context: Context) :
    BaseBindingDialog<Context, DialogPermissionNotificationBinding>(context) {

    var onConfirm: (() -> Unit)? = null

    override fun createBinding() = DialogPermissionNotificationBinding.inflate(layoutInflater)

    override fun initViews() {
        // The event is logged during view setup, before any button tap.
        EventLogger.logEventWithParams("PermissionNotificationView")
        binding.button.setOnClickListener {
            onConfirm?.invoke()
            dismiss()
        }
    }

}
