/*
 * Third beginner step: it binds layout_beginner_task3 by hand into a typed
 * LayoutBeginnerTask3Binding, shows a CascadeAds native ad in flNative, and makes the window
 * full-screen. It sets the operate text from two string resources plus "+100" and plays a Lottie
 * animation loaded from assets. The next button's tap goes to a ClickActionListener built with
 * this activity and code 9. The base class takes the concrete binding type here, yet init still
 * casts binding to it.
 */
package com.teltatra.desktoppet.ui.task

import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.teltatra.common.base.BaseBindingActivity
import com.teltatra.desktoppet.bidding.CascadeAds
import com.teltatra.desktoppet.bidding.utils.EventLogger
import com.hiplay.pet.R
import app.care.ClickActionListener
import app.binding.LayoutBeginnerTask3Binding

class BeginnerTask3Activity: BaseBindingActivity<LayoutBeginnerTask3Binding>() {

    /**
     * Created in init with placement natBegTask3 and layout max_native_m_1, and kept for the
     * activity's lifetime.
     */
    lateinit var cascadeAds: CascadeAds

    // Binds the layout's views by hand and fails on the first missing required one
    override fun createBinding(): LayoutBeginnerTask3Binding {
        val view = layoutInflater.inflate(R.layout.layout_beginner_task3, null, false)
        // Each ID is stored before its lookup, so the thrown message names the first missing view.
        var id = R.id.anim_action
        val animAction = ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.anim_action)
        if (animAction != null) {
            id = R.id.btn_next
            val btnNext = ViewBindings.findChildViewById<Button>(view, R.id.btn_next)
            if (btnNext != null) {
                id = R.id.buddy_play
                // buddy_play, cl_location, ic_dialog, tv_ad_bg and tv_process are checked for
                // presence only and are not passed to the binding.
                if (ViewBindings.findChildViewById<ImageView>(view, R.id.buddy_play) != null) {
                    id = R.id.cl_location
                    if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.cl_location) != null) {
                        id = R.id.fl_icon
                        val flIcon = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fl_icon)
                        if (flIcon != null) {
                            id = R.id.fl_native
                            val flNative = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fl_native)
                            if (flNative != null) {
                                id = R.id.ic_dialog
                                if (ViewBindings.findChildViewById<ImageView>(view, R.id.ic_dialog) != null) {
                                    id = R.id.space_play_b
                                    val spacePlayBottom = ViewBindings.findChildViewById<View>(view, R.id.space_play_b)
                                    if (spacePlayBottom != null) {
                                        id = R.id.space_play_t
                                        val spacePlayTop = ViewBindings.findChildViewById<View>(view, R.id.space_play_t)
                                        if (spacePlayTop != null) {
                                            id = R.id.tv_ad_bg
                                            if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_ad_bg) != null) {
                                                id = R.id.tv_operate
                                                val tvOperate = ViewBindings.findChildViewById<TextView>(view,
                                                    R.id.tv_operate)
                                                if (tvOperate != null) {
                                                    id = R.id.tv_process
                                                    if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_process)
                                                        != null) {
                                                        // Argument order must follow the binding's
                                                        // constructor: root, animation, next button, icon
                                                        // frame, native frame, the bottom and top spacers,
                                                        // then the operate text.
                                                        return LayoutBeginnerTask3Binding(
                                                            view as ConstraintLayout, animAction, btnNext, flIcon,
                                                            flNative, spacePlayBottom, spacePlayTop, tvOperate
                                                        )
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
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
        EventLogger.logEventWithParams("Mission3PageView")
        // flNative is the same frame the task 1 and task 2 screens reach through frameLayout.
        cascadeAds = CascadeAds(this, this, "natBegTask3", (binding as LayoutBeginnerTask3Binding).flNative, R.layout.max_native_m_1)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        with(binding as LayoutBeginnerTask3Binding) {
            // Task 4 follows through the shared dispatcher, after the interstitial.
            button.setOnClickListener(ClickActionListener(this@BeginnerTask3Activity, 9))
            // Joins the two string resources with ", " and appends the literal "+100", so the
            // result has the form first, second+100.
            textView.text = getString(R.string.buddy_have_fun) + ", " + getString(R.string.happy) + "+100"
            // A String argument to setAnimation is read as a path inside the app's assets folder.
            animationView.setAnimation("lottie/play.json")
            // Playback starts as soon as init runs, without waiting for any tap.
            animationView.playAnimation()
        }
    }

}
