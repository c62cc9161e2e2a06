/*
 * One listener class serves three screens, and the tag given at construction decides both how
 * target is cast and what the click does. A tag other than 2, 13 or 14 makes the click do nothing.
 * A target of the wrong type for its tag throws ClassCastException.
 */
package clicks

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.pet.ui.OperateBar
import com.teltatra.desktoppet.ui.transfer.TransferActivity
import com.teltatra.desktoppet.bidding.utils.EventLogger
import com.teltatra.desktoppet.ui.action.FinishActivity
import com.teltatra.desktoppet.ui.vote.VoteActivity
import com.teltatra.desktoppet.ui.vote.VoteFinishActivity
import com.hiplay.pet.R

/**
 * Shared click listener; [tag] selects the action performed on [target].
 */
class ConfirmClickListener(private val target: Any, private val tag: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (tag) {
            2 -> {
                // Back on the care finish screen.
                val activity = target as FinishActivity
                val bundle = Bundle().apply { putInt("button", 0) }
                EventLogger.logEvent("CareFinishPageClick", bundle)
                activity.finish()
            }
            13 -> {
                // Submit on the vote screen: the chosen option's icon and name go to the result
                // screen.
                val activity = target as VoteActivity
                // selectedPosition indexes both the adapter items and the option-name array, so
                // the two must share order and length. A position out of range throws.
                val position = activity.adapter.selectedPosition
                val intent = Intent(activity, VoteFinishActivity::class.java)
                    .putExtra("vote_icon", activity.adapter.items[position])
                    .putExtra("vote_name", activity.resources.getStringArray(R.array.vote_option_names)[position])
                activity.startActivity(intent)
                // Finishing after the start means Back from the result screen skips the vote
                // screen.
                activity.finish()
            }
            14 -> {
                // The operate bar's hide button opens the hide list.
                val operateBar = target as OperateBar
                operateBar.togglePlayPause()
                val intent = TransferActivity.Starter.createIntent(operateBar.context, 2, 1)
                // The bar's context may not be an activity, and starting an activity from such a
                // context needs FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                operateBar.context.startActivity(intent)
            }
        }
    }
}
