/*
 * Routes one click to one of three actions chosen by clickType: run a snackbar's action then close
 * it, show the guide page's interstitial ad, or pass a Clazz to an adapter's click callback.
 */
package app.ui.listeners

import android.view.View
import app.buddy.ui.ClazzItemAdapter
import com.google.android.material.snackbar.Snackbar
import com.teltatra.desktoppet.bidding.AdManager
import com.teltatra.desktoppet.bidding.RemoteConfig
import com.teltatra.desktoppet.bidding.utils.EventLogger
import com.teltatra.desktoppet.data.entity.Clazz
import com.teltatra.desktoppet.ui.guide.Guide1Activity

/**
 * What target and data must be depends on clickType: 0 needs a Snackbar and a listener, 1 a tag and a
 * Guide1Activity, anything else a ClazzItemAdapter and a Clazz. A mismatch throws
 * ClassCastException on click.
 */
class ViewClickListener(
    private val target: Any,
    private val data: Any,
    private val clickType: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (clickType) {
            0 -> {
                val snackBar = target as Snackbar
                val internalClickListener = data as View.OnClickListener
                // The wrapped action runs before dismiss is called on the snackbar.
                internalClickListener.onClick(view)
                snackBar.dismiss()
            }

            1 -> {
                val tag = target as String
                val activity = data as Guide1Activity
                // The click event is logged before either ad path runs.
                EventLogger.sendEvent("Guide1PageClick")
                // The remote guideWaitLoad flag chooses between showing the ad behind a loading
                // state on the binding's button and showing an interstitial directly; both paths
                // report to a GuideLoadCallback for the same activity.
                val isWaitLoading = RemoteConfig.config.optBoolean("guideWaitLoad")
                if (isWaitLoading) {
                    AdManager.showWithLoading(
                        tag,
                        activity,
                        activity.binding.button,
                        GuideLoadCallback(activity)
                    )
                } else {
                    AdManager.getInterstitial(activity)
                        .show(tag, activity, GuideLoadCallback(activity))
                }
            }

            else -> {
                val adapter = target as ClazzItemAdapter
                val clazz = data as Clazz
                val internalClickListener = adapter.onClazzClick
                // A null callback makes the click do nothing.
                internalClickListener?.invoke(clazz)
            }
        }
    }
}
