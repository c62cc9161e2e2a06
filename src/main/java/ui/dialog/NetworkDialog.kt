/*
 * Two-button dialog for DownloadActivity with callbacks onConfirm and onRetry. Each runs, if set,
 * before the dialog closes, and a null callback just closes it.
 */
package ui.dialog

import base.BaseBindingDialog
import app.binding.DialogNetworkBinding
import com.teltatra.desktoppet.ui.download.DownloadActivity

class NetworkDialog(activity: DownloadActivity) :
    BaseBindingDialog<DownloadActivity, DialogNetworkBinding>(activity) {

    var onConfirm: (() -> Unit)? = null
    var onRetry: (() -> Unit)? = null

    override fun createBinding() = DialogNetworkBinding.inflate(layoutInflater)

    override fun initViews() {
        // The second button confirms, then closes. The first one retries, then closes.
        binding.secondButton.setOnClickListener {
            onConfirm?.invoke()
            dismiss()
        }
        binding.firstButton.setOnClickListener {
            onRetry?.invoke()
            dismiss()
        }
    }

}
