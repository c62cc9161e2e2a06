/*
 * One listener class serves several buttons: tag picks the branch, and target is cast to that
 * branch's screen type.
 */
package listeners

import android.view.View
import com.teltatra.desktoppet.bidding.AdManager
import com.teltatra.desktoppet.ui.action.CareActivity

/**
 * Shared click listener; [tag] selects the action performed on [target].
 */
class CareClickListener(private val target: Any, private val tag: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // Any tag other than 1 falls through, and the click does nothing.
        when (tag) {
            1 -> {
                // The care screen's button: the pending ad timer is dropped and the interstitial
                // shows now; the finish screen follows when it closes.
                val activity = target as CareActivity
                activity.timer?.cancel()
                activity.timer = null
                AdManager.showWithLoading("intCareView", activity, v) { activity.onAdClosed() }
            }
        }
    }
}
