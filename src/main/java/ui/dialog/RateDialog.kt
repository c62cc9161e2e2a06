package ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.Toast
import app.binding.DialogRateBinding
import com.hiplay.pet.R

/**
 * Rating dialog built directly on Dialog with a rounded theme. Tapping the image closes it. A
 * touch on the rating view either runs onRate or shows a toast, and closes the dialog in both
 * cases.
 */
class RateDialog(context: Context) : Dialog(context, R.style.RoundDialogTheme) {

    /**
     * The binding is inflated at construction, and its root becomes the content view in onCreate.
     */
    private val binding = DialogRateBinding.inflate(layoutInflater)

    var onRate: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.apply {
            setContentView(rootView)
            imageView.setOnClickListener {
                dismiss()
            }
            ratingView.mOnTouchListener = {
                if (it == 4) {
                    onRate?.invoke()
                    dismiss()
                } else {
                    val toast = Toast.makeText(context, R.string.rate_success, Toast.LENGTH_LONG)
                    toast.show()
                    dismiss()
                }

            }

        }


    }

}
