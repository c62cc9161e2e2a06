package ui.media

import android.view.View
import app.pet.ui.OperateBar
import app.util.PetServiceController

/** Click dispatcher chosen by tag. 11: the operate bar's rest/play button, which toggles the pets' sleep. */
class AlbumClickListener(private val target: Any, private val tag: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (tag) {
            11 -> {
                val operateBar = target as OperateBar
                operateBar.togglePlayPause()
                val intent = PetServiceController.createServiceIntent()
                intent.action = "com.teltatra.desktoppet.sleep"
                PetServiceController.startServiceSafely(intent)
            }
        }
    }
}
