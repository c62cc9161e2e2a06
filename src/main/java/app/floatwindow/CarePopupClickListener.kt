/*
 * Built per popup with the pet, its id and a function id. A click logs an event, launches the care
 * screen and then closes the popup.
 */
package app.floatwindow

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.teltatra.desktoppet.bidding.utils.EventLogger
import com.teltatra.desktoppet.data.entity.Pet
import com.teltatra.desktoppet.ui.action.CareActivity
import com.teltatra.desktoppet.ui.float_.NeedDialogFragment

/**
 * "Go" on the care popup: opens the care screen for the pet and the popup's behaviour, then
 * closes the popup.
 */
class CarePopupClickListener(
    private val fragment: NeedDialogFragment,
    private val petId: Int,
    private val pet: Pet,
    private val functionId: String
) : View.OnClickListener {

    override fun onClick(v: View) {
        val bundle = Bundle()
        bundle.putString("pet_name", pet.name)
        bundle.putString("function_id", functionId)
        EventLogger.logEvent("CarePopupClick", bundle)
        // requireContext throws IllegalStateException if the fragment is detached. key_behavior is
        // null when the fragment has no arguments or no such key.
        val intent = Intent(fragment.requireContext(), CareActivity::class.java)
            .putExtra("pet_id", petId)
            .putExtra("key_behavior", fragment.arguments?.getString("key_behavior"))
        fragment.startActivity(intent)
        // Closing happens after startActivity, and a null listener leaves the popup open.
        fragment.listener?.onClose()
    }
}
