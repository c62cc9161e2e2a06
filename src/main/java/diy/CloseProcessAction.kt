/*
 * An action object that finishes the given ProcessCropActivity when it is invoked.
 */
package diy

import com.teltatra.desktoppet.ui.diy.ProcessCropActivity

class CloseProcessAction(
    private val activity: ProcessCropActivity
) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
