package androidx.activity.result

import com.blankj.utilcode.util.ActivityUtils
import com.teltatra.desktoppet.bidding.ShowCallback
import com.teltatra.desktoppet.ui.guide.Guide3Activity
import com.teltatra.desktoppet.ui.guide.Guide4Activity
import com.teltatra.desktoppet.ui.main.MainActivity

/**
 * Shared callback: [c] selects which behaviour runs, [d] is the captured target.
 */
class a_2(@JvmField val d: Any?, @JvmField val c: Int) : ShowCallback {
    override fun onResult(z: Boolean) {
        when (c) {
            13 -> {
                val activity = d as Guide3Activity
                ActivityUtils.startActivity(Guide4Activity::class.java)
                activity.finish()
            }
            14 -> {
                val activity = d as Guide4Activity
                ActivityUtils.startActivity(MainActivity::class.java)
                activity.finish()
            }
            15 -> {
                val activity = d as MainActivity
                activity.openClazzList()
            }
        }
    }
}
