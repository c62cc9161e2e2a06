package diy

import com.blankj.utilcode.util.ToastUtils
import com.teltatra.desktoppet.ui.diy.DIYGuideActivity
import com.hiplay.pet.R

class ShowCameraToast(
    private val activity: DIYGuideActivity
) : () -> Unit {
    override fun invoke() {
        // getText keeps any styling from the string resource, hence CharSequence rather than
        // String.
        var message: CharSequence? = activity.resources.getText(R.string.toast_open_pms_camera)
        // Replace a missing or empty text with a placeholder before showing it
        if (message == null) {
            message = "toast null"
        } else if (message.length == 0) {
            message = "toast nothing"
        }
        ToastUtils.showLong(message)
    }
}
