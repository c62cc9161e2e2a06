/*
 * Treats every message alike, whatever its contents: it refreshes the pet service's behavior
 * timer, then shows the care popup, and reports the message as handled.
 */
package app.pet.notify

import android.os.Handler
import android.os.Message
import com.teltatra.desktoppet.service.PetService

class PetMessageHandler(val petService: PetService) : Handler.Callback {
    override fun handleMessage(msg: Message): Boolean {
        val petService = petService
        petService.refreshBehaviorTimer()
        petService.showCarePopup()
        return true
    }
}
