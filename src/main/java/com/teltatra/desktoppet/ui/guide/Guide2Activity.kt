/*
 * Shows the second onboarding page with the same flow as the first. createBinding inflates
 * activity_guide2, verifies six child views and stores the root, next button and native container
 * in an ActivityGuide2Binding. init logs Guide2PageView, begins loading an interstitial, attaches
 * a ViewClickListener tagged int_guide2 with argument 0 to the next button, and, if the nat_guide2
 * flag is set, loads a native ad. Back key presses stop before reaching the superclass.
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

import app.binding.ActivityGuide2Binding
import com.teltatra.common.base.BaseBindingActivity
import com.teltatra.desktoppet.bidding.AdManager
import com.teltatra.desktoppet.bidding.RemoteConfig
import com.teltatra.desktoppet.bidding.adapter.max.MaxNativeAd
import com.teltatra.desktoppet.bidding.utils.EventLogger
import com.hiplay.pet.R
import app.ui.listener.ViewClickListener

class Guide2Activity : BaseBindingActivity<ActivityGuide2Binding>() {

    override fun createBinding(): ActivityGuide2Binding {
        // Inflated detached from any parent; the else branch casts this root to ConstraintLayout,
        // which throws ClassCastException for any other top-level view type.
        val root: View = layoutInflater.inflate(R.layout.activity_guide2, null, false)
        val button: Button? = ViewBindings.findChildViewById(root, R.id.btn_next)
        val frameLayout: FrameLayout? = ViewBindings.findChildViewById(root, R.id.fl_native)
        // Every required view must be present; otherwise report the first missing one.
        val missingId = when {
            // The first failing check wins: if both the button and tv_title are absent, only
            // btn_next is reported.
            button == null -> R.id.btn_next
            frameLayout == null -> R.id.fl_native
            ViewBindings.findChildViewById<ImageView>(root, R.id.iv_img) == null -> R.id.iv_img
            ViewBindings.findChildViewById<TextView>(root, R.id.tv_ad_bg) == null -> R.id.tv_ad_bg
            ViewBindings.findChildViewById<TextView>(root, R.id.tv_content) == null -> R.id.tv_content
            ViewBindings.findChildViewById<TextView>(root, R.id.tv_title) == null -> R.id.tv_title
            else -> return ActivityGuide2Binding(root as ConstraintLayout, button, frameLayout)
        }
        // The message carries the resource name rather than the raw integer, e.g. a missing
        // fl_native reports a name ending in id/fl_native.
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }

    override fun init() {
        EventLogger.sendEvent("Guide2PageView")
        // Loading starts as the page initialises, ahead of the click listener being attached
        // below.
        AdManager.getInterstitial(this).load(null)
        binding.button.setOnClickListener(ViewClickListener("int_guide2", this, 0))
        // When nat_guide2 is false the container stays empty; otherwise stable_native chooses
        // between the max_native_l_0 and max_native_l_1 layouts for the ad view.
        if (RemoteConfig.getFlag("nat_guide2", null, true)) {
            val remoteLayout =
                if (RemoteConfig.getFlag("stable_native", null, false)) R.layout.max_native_l_0 else R.layout.max_native_l_1
            val nat = MaxNativeAd("nat_guide2", this, binding.frameLayout, remoteLayout,R.string.max_nat_guide)
            nat.loadAd()
        }
    }

    // The back key is ignored on guide pages.
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Early return happens only for a back key-down; every other key and action falls through
        // to super.onKeyDown.
        if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) return false
        return super.onKeyDown(keyCode, event)
    }

}
