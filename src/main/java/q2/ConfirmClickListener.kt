package q2

import android.content.Intent
import android.view.View
import app.pet.ui.OperateBar
import com.teltatra.desktoppet.ui.transfer.TransferActivity

/** Click dispatcher chosen by tag. 14: the operate bar's hide button, which opens the hide list. */
class ConfirmClickListener(val target: Any, val tag: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (tag) {
            14 -> {
                val operateBar = target as OperateBar
                operateBar.togglePlayPause()
                val intent = TransferActivity.Starter.createIntent(operateBar.context, 2, 1)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                operateBar.context.startActivity(intent)
            }
        }
    }
}
