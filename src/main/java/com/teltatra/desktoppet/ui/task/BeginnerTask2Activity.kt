/*
 * Second beginner step: it binds layout_beginner_task2 by hand, attaches a CascadeAds native ad to
 * fl_native under placement natBegTask2, and shows the screen full-screen. Its next button opens
 * BeginnerTask3Activity and finishes this activity.
 */
package com.teltatra.desktoppet.ui.task

import android.content.Intent
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.teltatra.common.base.BaseBindingActivity
import com.teltatra.desktoppet.bidding.CascadeAds
import com.teltatra.desktoppet.bidding.utils.EventLogger
import com.hiplay.pet.R
import app.binding.LayoutBeginnerTask2Binding

class BeginnerTask2Activity: BaseBindingActivity<ViewBinding>() {

    lateinit var cascadeAds: CascadeAds

    // Binds the layout's views by hand and fails on the first missing required one
    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.layout_beginner_task2, null, false)
        // The ID is stored before each lookup, so the thrown message names the first view found
        // missing.
        var id = R.id.btn_next
        val btnNext = ViewBindings.findChildViewById<Button>(view, R.id.btn_next)
        if (btnNext != null) {
            id = R.id.fl_native
            val flNative = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fl_native)
            if (flNative != null) {
                id = R.id.ic_dialog
                // ic_dialog, ic_icon, tv_ad_bg and tv_process must exist but are only checked.
                if (ViewBindings.findChildViewById<ImageView>(view, R.id.ic_dialog) != null) {
                    id = R.id.ic_icon
                    if (ViewBindings.findChildViewById<ImageView>(view, R.id.ic_icon) != null) {
                        id = R.id.tv_ad_bg
                        if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_ad_bg) != null) {
                            id = R.id.tv_process
                            if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_process) != null) {
                                // The binding receives only the root, the next button and the
                                // native frame.
                                return LayoutBeginnerTask2Binding(view as ConstraintLayout, btnNext, flNative)
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun init() {
        EventLogger.logEventWithParams("Mission2PageView")
        // The ad is set up before the window is made full-screen and before the button is wired.
        cascadeAds = CascadeAds(this, this, "natBegTask2", (binding as LayoutBeginnerTask2Binding).frameLayout, R.layout.max_native_m_1)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        (binding as LayoutBeginnerTask2Binding).button.setOnClickListener {
            // Starting task 3 and then finishing removes this step from the back stack.
            startActivity(Intent(this, BeginnerTask3Activity::class.java))
            finish()
        }
    }

}
