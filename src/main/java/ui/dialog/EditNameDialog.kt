/*
 * Name editing dialog: the field starts with the name passed in, and the second button reads the
 * text, stores it in editedName, passes it to onConfirm and closes.
 */
package ui.dialog

import base.BaseBindingDialog
import app.binding.DialogEditNameBinding
import com.teltatra.common.base.BaseBindingActivity

class EditNameDialog(activity: BaseBindingActivity<*>, name: String) :
    BaseBindingDialog<BaseBindingActivity<*>, DialogEditNameBinding>(activity) {

    var onConfirm: ((String) -> Unit)? = null

    private val initialName = name
    var editedName :String= "null"

    override fun createBinding() = DialogEditNameBinding.inflate(layoutInflater)

    override fun initViews() {

        binding.editText.setText(initialName)

        binding.secondButton.setOnClickListener {
            // The text is read only on confirm, so closing through the first button leaves
            // editedName unchanged and sends nothing.
            editedName = binding.editText.text.toString()
            onConfirm?.invoke(editedName)
            dismiss()
        }
        binding.firstButton.setOnClickListener {
            dismiss()
        }
    }

}
