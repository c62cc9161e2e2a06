/*
 * Shows the first onboarding page. createBinding inflates activity_guide1, checks that six child
 * views exist and keeps the root, next button and native ad container in an ActivityGuide1Binding.
 * init logs a page view, starts an interstitial load, wires the next button to a ViewClickListener
 * tagged int_guide1, and loads a native ad into the container when remote flags allow it.
 * onKeyDown cuts the back press short before the superclass sees it.
 */
package com.teltatra.desktoppet.ui.guide

import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings

import app.binding.ActivityGuide1Binding
import com.teltatra.common.base.BaseBindingActivity
import com.teltatra.desktoppet.bidding.AdManager
import com.teltatra.desktoppet.bidding.RemoteConfig
import com.teltatra.desktoppet.bidding.adapter.max.MaxNativeAd
import com.teltatra.desktoppet.bidding.utils.EventLogger
import com.hiplay.pet.R
import app.ui.listeners.ViewClickListener

class Guide1Activity : BaseBindingActivity<ActivityGuide1Binding>() {
    override fun createBinding(): ActivityGuide1Binding {
        // A null parent with attachToRoot false returns the root unattached; the later cast to
        // ConstraintLayout throws ClassCastException if the layout's top view is another type.
        val root: View = layoutInflater.inflate(R.layout.activity_guide1, null, false)
        val button: Button? = ViewBindings.findChildViewById(root, R.id.btn_next)
        val frameLayout: FrameLayout? = ViewBindings.findChildViewById(root, R.id.fl_native)
        // Every required view must be present; otherwise report the first missing one.
        val missingId = when {
            // Button and container are fetched before the when so the else branch can hand them to
            // the binding; Kotlin smart casts both to non-null there because their null checks
            // come first.
            button == null -> R.id.btn_next
            frameLayout == null -> R.id.fl_native
            ViewBindings.findChildViewById<ImageView>(root, R.id.iv_img) == null -> R.id.iv_img
            ViewBindings.findChildViewById<TextView>(root, R.id.tv_ad_bg) == null -> R.id.tv_ad_bg
            ViewBindings.findChildViewById<TextView>(root, R.id.tv_content) == null -> R.id.tv_content
            ViewBindings.findChildViewById<TextView>(root, R.id.tv_title) == null -> R.id.tv_title
            else -> return ActivityGuide1Binding(root as ConstraintLayout, button, frameLayout)
        }
        // getResourceName gives the package:id/name form, e.g. a missing tv_ad_bg yields a message
        // ending in id/tv_ad_bg.
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }

    override fun init() {
        EventLogger.sendEvent("Guide1PageView")
        // The interstitial request starts here, before the button listener on the next line
        // exists, so it is already under way by the first tap.
        AdManager.getInterstitial(this).load(null)
        binding.button.setOnClickListener(ViewClickListener("int_guide1", this, 1))
        // With nat_guide1 off nothing is loaded and fl_native stays empty; with it on,
        // stable_native selects max_native_l_0 when true and max_native_l_1 otherwise.
        if (RemoteConfig.getFlag("nat_guide1", null, true)) {
            val remoteLayout =
                if (RemoteConfig.getFlag("stable_native", null, false)) R.layout.max_native_l_0 else R.layout.max_native_l_1
            val nat = MaxNativeAd("nat_guide1", this, binding.frameLayout, remoteLayout,R.string.max_nat_guide)
            nat.loadAd()
        }
    }

    // The back key is ignored on guide pages.
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Only a back key-down returns early and skips the superclass; key-ups and every other key
        // still go to the default handling.
        if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) return false
        return super.onKeyDown(keyCode, event)
    }
}
