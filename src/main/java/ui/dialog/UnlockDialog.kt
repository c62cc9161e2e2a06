/*
 * Shows a dialog that previews a pet and offers an unlock button. createBinding inflates the
 * layout and checks each required child, throwing if one is absent. initViews then reads the pet's
 * lock flag for the chosen variant, either keeping the unlock controls or hiding them, and wires
 * up the button and the close image. sizePetView fixes the left frame's size and, once the frame
 * is measured, adds a PetView built from the pet's data. onDismiss is read only at click time, so
 * it can be set at any point before the button is pressed.
 */
package ui.dialog

import android.content.Context
import android.os.Bundle
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.binding.DialogUnlockBinding
import app.pet.PetConfig
import app.pet.PetBounds
import app.pet.PetView
import base.BaseBindingDialog
import com.teltatra.desktoppet.bidding.utils.EventLogger
import com.teltatra.desktoppet.data.entity.ActivePet
import com.teltatra.desktoppet.data.entity.Pet
import com.hiplay.pet.R
import extensions.hide

class UnlockDialog(private val pet: Pet, private val special: Boolean, private val mContext: Context) :
    BaseBindingDialog<Context, DialogUnlockBinding>(mContext) {

    var onDismiss: (() -> Unit)? = null

    /**
     * The lookups run in a fixed order, and missingId is advanced before each one. When a lookup
     * returns null, the exception names that first absent child and the later children are never
     * checked.
     */
    override fun createBinding(): DialogUnlockBinding {
        val view = layoutInflater.inflate(R.layout.dialog_unlock, null, false)
        // Tracks the id of the child that is checked, so a missing one can be reported
        var missingId = R.id.bg
        if (ViewBindings.findChildViewById<ImageView>(view, R.id.bg) != null) {
            missingId = R.id.btn_unlock
            val btnUnlock = ViewBindings.findChildViewById<Button>(view, R.id.btn_unlock)
            if (btnUnlock != null) {
                missingId = R.id.fl_big_pet
                val leftFrame = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fl_big_pet)
                if (leftFrame != null) {
                    missingId = R.id.icon
                    val icon = ViewBindings.findChildViewById<FrameLayout>(view, R.id.icon)
                    if (icon != null) {
                        missingId = R.id.iv_close
                        val imageView = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_close)
                        if (imageView != null) {
                            // The root is cast only after the earlier children are found, so a
                            // root that is not a ConstraintLayout throws ClassCastException rather
                            // than the missing-view error.
                            val root = view as ConstraintLayout
                            missingId = R.id.tv_content
                            val tvContent = ViewBindings.findChildViewById<TextView>(view, R.id.tv_content)
                            if (tvContent != null) {
                                return DialogUnlockBinding(root, btnUnlock, leftFrame, icon, imageView, tvContent)
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews() {
        // For the special variant the specialLock flag decides, and otherwise special2Lock does.
        // True keeps the text, button and right frame visible and defers sizing until the right
        // frame has been laid out.
        val icon = (if (special) pet.specialLock else pet.special2Lock)
        if (icon) {
            binding.rightFrame.post { sizePetView(special) }
        }
        else{
            // When the flag is false, the unlock controls and the right frame are hidden and the
            // pet is sized at once.
            binding.textView.hide()
            binding.button.hide()
            binding.rightFrame.hide()
            sizePetView(special)
        }
        // The unlock button hands over to onDismiss (the ad, then the unlock); the close image only
        // dismisses the dialog.
        binding.button.setOnClickListener {
            onDismiss?.invoke()
            dismiss()
        }
        binding.imageView.setOnClickListener {
            dismiss()
        }
    }

    fun sizePetView(special: Boolean) {
        // Layout params are in pixels, so the frame is fixed at 384 pixels, and the PetView below
        // takes whatever size the frame measures to.
        binding.leftFrame.layoutParams.width = 384
        binding.leftFrame.layoutParams.height = 384
        // Posted so the frame has been measured. PetBounds takes the height first, then the width.
        binding.leftFrame.post {
            val p = ActivePet(
                0,
                pet.id,
                2.0,
                type = pet.type
            )

            // The second argument is 1 for the special variant and 2 otherwise, and the Boolean
            // lock flags are passed as 1 or 0.
            val config = PetConfig(
                pet.id.toString(),
                if (special) 1 else 2,
                specialLock = if (pet.specialLock) 1 else 0,
                special2Lock = if (pet.special2Lock) 1 else 0,
                isLeft = pet.isLeft
            )

            val petView = PetView(
                mContext,
                p,
                config,
                PetBounds(0, binding.leftFrame.measuredHeight, 0, binding.leftFrame.measuredWidth)
            )

            // Each call adds another PetView to the frame without removing any earlier one.
            binding.leftFrame.addView(petView)
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    companion object {

        const val FLAG_NONE = 0

        @JvmStatic
        fun logUnlockClick(adType: Int, type: String) {
            val param = Bundle().apply {
                putString("ad_type", type)
                putInt("type", adType)
            }
            EventLogger.logEvent("UnlockPopupClick", param)
        }
    }
}
