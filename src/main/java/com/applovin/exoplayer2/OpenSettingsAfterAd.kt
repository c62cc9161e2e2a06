/*
 * Opens the settings screen when an ad callback reports, whatever its result, but only for tag 23.
 * Any other tag does nothing.
 */
package com.applovin.exoplayer2

import com.blankj.utilcode.util.ActivityUtils
import com.teltatra.desktoppet.bidding.ShowCallback
import com.teltatra.desktoppet.ui.setting.SettingActivity

/**
 * Shared callback: [tag] selects which behaviour runs. Project code passes 23 only (the main
 * screen's settings button, after its interstitial).
 */
class OpenSettingsAfterAd(@JvmField val tag: Int) : ShowCallback {
    override fun onResult(result: Boolean) {
        when (tag) {
            23 -> ActivityUtils.startActivity(SettingActivity::class.java)
        }
    }
}
