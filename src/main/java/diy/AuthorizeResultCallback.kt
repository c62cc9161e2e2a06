/*
 * Handles a permission result: when granted it logs DiyAuthorizeSuccess and then runs the optional
 * onSuccess, and a denial does nothing.
 */
package diy

import com.teltatra.desktoppet.bidding.utils.EventLogger

class AuthorizeResultCallback(
    private val onSuccess: (() -> Unit)?
) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        if (granted) {
            EventLogger.logEventWithParams("DiyAuthorizeSuccess")
            onSuccess?.invoke()
        }
    }
}
