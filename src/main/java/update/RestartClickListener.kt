/*
 * Only tag 0 has a branch: it calls completeUpdate on UpdateUtil.mAppUpdateManager, and the ?.
 * call skips it while that manager is null.
 */
package update

import android.view.View
import com.teltatra.common.utils.UpdateUtil

/**
 * Click dispatcher whose behaviour is chosen by [tag]; tag 0 is the snackbar's restart action,
 * which installs the downloaded update.
 */
class RestartClickListener(private val tag: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (tag) {
            0 -> UpdateUtil.mAppUpdateManager?.completeUpdate()
        }
    }
}
