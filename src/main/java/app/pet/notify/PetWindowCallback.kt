package app.pet.notify

import android.view.WindowManager
import app.pet.ui.OperateBar
import app.pet2.PetView
import com.teltatra.desktoppet.service.PetService

class PetWindowCallback(val petService: PetService) : PetView.PetCallback {
    override fun onTick() {
        (petService.operateBar.value as OperateBar).togglePlayPause()
    }

    override fun onMove(viewId: Int, x: Int, y: Int) {
        // Unknown view ids are ignored, but a known id must also have stored params, or the !!
        // below throws.
        petService.petViews.get(viewId)?.let { v ->
            val layoutParams = petService.petParams.get(viewId)!! as WindowManager.LayoutParams
            petService.moveView(v, x, y, layoutParams)
        }
    }
}
