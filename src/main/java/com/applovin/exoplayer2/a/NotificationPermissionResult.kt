/*
 * Logs one of two analytics events for the user's answer to a permission request, and does so only
 * when tag is 24.
 */
package com.applovin.exoplayer2.a

import androidx.activity.result.ActivityResultCallback
import com.teltatra.desktoppet.bidding.utils.EventLogger

/**
 * Shared result callback whose behaviour is chosen by [tag]; tag 24 is the answer to the
 * notification permission request.
 */
class NotificationPermissionResult(val tag: Int) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(result: Boolean) {
        when (tag) {
            24 -> EventLogger.logEvent(if (result) "notiPermAllow" else "notiPermDeny")
        }
    }
}
