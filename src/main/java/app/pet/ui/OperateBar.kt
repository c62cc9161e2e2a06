/*
 * Shows a floating bar with half, hide, home and reset actions. The bar inflates its layout and
 * checks that every required child exists. It then wires each action to its own click listener and
 * starts hidden. Calls to togglePlayPause switch the bar between shown and hidden.
 */
package app.pet.ui

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.binding.LayoutOperateBarBinding
import app.care.ClickActionListener
import com.teltatra.desktoppet.service.PetService
import com.hiplay.pet.R
import helpers.ViewUtils
import clicks.ConfirmClickListener
import ui.click.ClickDispatcher
import ui.media.AlbumClickListener

class OperateBar(context: PetService) :
    FrameLayout(context, null, defaultValue) {

    var show = false
    private val binding: LayoutOperateBarBinding

    init {
        val root = View.inflate(context, R.layout.layout_operate_bar, null)

        root.requireChild<ImageView>(R.id.iv_home)
        val halfLayout = root.requireChild<LinearLayout>(R.id.ll_half)
        val hideLayout = root.requireChild<LinearLayout>(R.id.ll_hide)
        val homeLayout = root.requireChild<LinearLayout>(R.id.ll_home)
        val resetLayout = root.requireChild<LinearLayout>(R.id.ll_reset)
        val rootLayout = root as LinearLayout
        root.requireChild<TextView>(R.id.tv_home)
        val resetText = root.requireChild<TextView>(R.id.tv_reset)
        binding = LayoutOperateBarBinding(rootLayout, halfLayout, hideLayout, homeLayout, resetLayout, resetText)

        // Negative two is WRAP_CONTENT, so the bar sizes to its inflated content.
        addView(rootLayout, LayoutParams(-2, -2))
        // Each listener gets this bar and an integer action code.
        hideLayout.setOnClickListener(ConfirmClickListener(this, 14))
        homeLayout.setOnClickListener(ClickActionListener(this, 12))
        resetLayout.setOnClickListener(AlbumClickListener(this, 11))
        halfLayout.setOnClickListener(ClickDispatcher(this, 14))
        // The bar starts hidden with show false, so the first togglePlayPause shows it.
        ViewUtils.hide(this)
    }

    /**
     * Throws a NullPointerException that names the missing resource, so a layout mismatch fails
     * during construction.
     */
    private fun <T : View> View.requireChild(id: Int): T {
        return ViewBindings.findChildViewById<T>(this, id)
            ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(id)}")
    }

    /**
     * When the bar is shown, its label is set from PetService.sleeping: the play text while
     * sleeping, otherwise the pause text.
     */
    fun togglePlayPause() {
        show = !show
        if (show) {
            if (PetService.sleeping) {
                binding.textView.setText(R.string.bar_play)
            } else {
                binding.textView.setText(R.string.bar_pause)
            }
            ViewUtils.show(this)
        } else {
            ViewUtils.hide(this)
        }
    }

    companion object {
        const val defaultValue = 0
    }
}
