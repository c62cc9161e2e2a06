/*
 * Shows the fourth onboarding page. createBinding inflates activity_guide4, confirms that six
 * child views exist and builds an ActivityGuide4Binding from the root, next button and native
 * container. init logs Guide4PageView, starts loading an interstitial, gives the next button a
 * Guide4ClickListener tagged int_guide4, and, if nat_guide4 is set, fills the container with a
 * native ad. Back key-downs return before the superclass runs.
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

import app.binding.ActivityGuide4Binding
import com.teltatra.common.base.BaseBindingActivity
import com.teltatra.desktoppet.bidding.AdManager
import com.teltatra.desktoppet.bidding.RemoteConfig
import com.teltatra.desktoppet.bidding.adapter.max.MaxNativeAd
import com.teltatra.desktoppet.bidding.utils.EventLogger
import com.hiplay.pet.R
import ui.media.Guide4ClickListener

class Guide4Activity : BaseBindingActivity<ActivityGuide4Binding>() {

    override fun createBinding(): ActivityGuide4Binding {
        // Inflated without a parent, so the root is returned detached; the else branch casts it to
        // ConstraintLayout and throws ClassCastException for other root types.
        val root: View = layoutInflater.inflate(R.layout.activity_guide4, null, false)
        val button: Button? = ViewBindings.findChildViewById(root, R.id.btn_next)
        val frameLayout: FrameLayout? = ViewBindings.findChildViewById(root, R.id.fl_native)
        // Every required view must be present; otherwise report the first missing one.
        val missingId = when {
            // Because both stored views are null-checked before the else branch, the compiler
            // smart casts them to non-null for the binding constructor.
            button == null -> R.id.btn_next
            frameLayout == null -> R.id.fl_native
            ViewBindings.findChildViewById<ImageView>(root, R.id.iv_img) == null -> R.id.iv_img
            ViewBindings.findChildViewById<TextView>(root, R.id.tv_ad_bg) == null -> R.id.tv_ad_bg
            ViewBindings.findChildViewById<TextView>(root, R.id.tv_content) == null -> R.id.tv_content
            ViewBindings.findChildViewById<TextView>(root, R.id.tv_title) == null -> R.id.tv_title
            else -> return ActivityGuide4Binding(root as ConstraintLayout, button, frameLayout)
        }
        // Reporting uses getResourceName, e.g. a missing tv_content yields a message ending in
        // id/tv_content.
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }

    override fun init() {
        EventLogger.sendEvent("Guide4PageView")
        // The interstitial request begins on init, before the listener for the next button is set
        // up.
        AdManager.getInterstitial(this).load(null)
        binding.button.setOnClickListener(Guide4ClickListener("int_guide4", this, 1))
        // A false nat_guide4 leaves fl_native empty; a true one loads an ad laid out with
        // max_native_l_0 when stable_native is true, otherwise max_native_l_1.
        if (RemoteConfig.getFlag("nat_guide4", null, true)) {
            val remoteLayout = if (RemoteConfig.getFlag("stable_native",null,false)) R.layout.max_native_l_0 else R.layout.max_native_l_1
            val nat = MaxNativeAd("nat_guide4", this, binding.frameLayout, remoteLayout,R.string.max_nat_guide)
            nat.loadAd()
        }
    }

    // The back key is ignored on guide pages.
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Only a back key-down returns early; any other key or action reaches super.onKeyDown.
        if (event.action == KeyEvent.ACTION_DOWN&&keyCode == KeyEvent.KEYCODE_BACK) return false
        return super.onKeyDown(keyCode, event)
    }
}
