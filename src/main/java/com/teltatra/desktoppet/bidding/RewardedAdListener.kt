/*
 * Failed shows are ignored. On success it clears cascadeAds.needsRefresh before running onReward,
 * so the reward code already sees the flag cleared.
 */
package com.teltatra.desktoppet.bidding

/**
 * Result of a rewarded show: only a rewarded ad runs [onReward]. Like CascadeAds.showWithFallback, a full
 * screen ad that was shown spares the screen's native ad its refresh.
 */
class RewardedAdListener(private val cascadeAds: CascadeAds, private val onReward: () -> Unit) : ShowCallback {
    override fun onResult(success: Boolean) {
        if (success) {
            cascadeAds.needsRefresh = false
            onReward()
        }
    }
}
