/*
 * When invoked, requests STORAGE through the activity and passes an AuthorizeResultCallback
 * wrapping onGranted, so onGranted runs only on a granted result.
 */
package diy

import com.teltatra.desktoppet.ui.diy.DIYGuideActivity

class RequestStoragePermission(
    private val activity: DIYGuideActivity,
    private val onGranted: (() -> Unit)?
) : () -> Unit {
    override fun invoke() {
        activity.request(arrayOf("STORAGE"), AuthorizeResultCallback(onGranted))
    }
}
