/*
 * Runs ReferrerHelper.startReferrerFetch when tag is 1; for any other tag, run does nothing.
 */
package com.applovin.impl.sdk

import com.event.sdk.utils.ReferrerHelper

/**
 * Shared runnable whose behaviour is chosen by [tag].
 */
class ReferrerFetchTask(
    val tag: Int
) : Runnable {

    override fun run() {
        when (tag) {
            1 -> ReferrerHelper.startReferrerFetch()
        }
    }
}
