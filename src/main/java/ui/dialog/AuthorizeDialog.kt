/*
 * Guide dialog that loops a bundled video and logs a view event with the permissions already
 * granted. The second button runs onConfirm, then closes; the first only closes. Both go through
 * the dismiss override, which suspends the video first.
 */
package ui.dialog

import android.net.Uri
import android.os.Bundle
import base.BaseBindingDialog
import app.binding.DialogPermissionBinding
import com.teltatra.common.base.BaseBindingActivity
import com.teltatra.desktoppet.bidding.utils.EventLogger
import app.lifecycle.OverlayPermissionChecker
import com.hiplay.pet.R

class AuthorizeDialog(activity: BaseBindingActivity<*>) :
    BaseBindingDialog<BaseBindingActivity<*>, DialogPermissionBinding>(activity) {

    var onConfirm: (() -> Unit)? = null

    override fun createBinding() = DialogPermissionBinding.inflate(layoutInflater)

    override fun initViews() {
        binding.videoView.setVideoURI(Uri.parse("android.resource://${context?.packageName}/${R.raw.authorize_guide}"))
        binding.videoView.start()
        // Looping is set once the player is prepared, so the clip restarts whenever it ends.
        binding.videoView.setOnPreparedListener { it.isLooping = true }
        binding.secondButton.setOnClickListener {
            onConfirm?.invoke()
            dismiss()
        }
        binding.firstButton.setOnClickListener {
            dismiss()
        }
    }



    override fun dismiss() {
        // If suspending throws, the error is only printed, so super.dismiss still runs.
        try {
            binding.videoView.suspend()
        } catch (e: Exception) {

            e.printStackTrace()
        }

        super.dismiss()
    }

    override fun show() {
        super.show()

        val param = Bundle()
        // List.toString gives the logged value, for example [over_other_apps] with overlay
        // permission granted, otherwise [].
        val authorizes: MutableList<String> = ArrayList()
        if (OverlayPermissionChecker.canDrawOverlays(context)) {
            authorizes.add("over_other_apps")
        }
        param.putString("authorizes", authorizes.toString())
        EventLogger.logEvent("AuthorizeDialogView", param)
    }

}
