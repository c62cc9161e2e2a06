package androidx.activity.result

import com.blankj.utilcode.util.ActivityUtils
import com.teltatra.desktoppet.bidding.ShowCallback
import com.teltatra.desktoppet.ui.guide.Guide2Activity
import com.teltatra.desktoppet.ui.guide.Guide3Activity
import com.teltatra.desktoppet.ui.guide.Guide4Activity

/**
 * Shared callback: [c] selects which behaviour runs, [d] is the captured target.
 */
class b_2(@JvmField val d: Any?, @JvmField val c: Int) : ShowCallback {
    override fun onResult(z: Boolean) {
        when (c) {
            10 -> {
                ActivityUtils.startActivity(Guide3Activity::class.java)
                (d as Guide2Activity).finish()
            }
            11 -> {
                ActivityUtils.startActivity(Guide4Activity::class.java)
                (d as Guide3Activity).finish()
            }
        }
    }
}
