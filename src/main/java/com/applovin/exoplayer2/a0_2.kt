package com.applovin.exoplayer2

import com.blankj.utilcode.util.ActivityUtils
import com.teltatra.desktoppet.bidding.ShowCallback
import com.teltatra.desktoppet.ui.setting.SettingActivity

/**
 * Shared callback whose behaviour is chosen by [tag]; tag 23 follows the settings button's ad and
 * opens the settings screen.
 */
class a0_2(val tag: Int) : ShowCallback {
    override fun onResult(result: Boolean) {
        when (tag) {
            23 -> ActivityUtils.startActivity(SettingActivity::class.java)
        }
    }
}
