/*
 * Shows the third onboarding page. createBinding inflates activity_guide3, checks six required
 * child views and keeps the root, next button and native container in an ActivityGuide3Binding.
 * init records a Guide3PageView event, starts an interstitial load, binds the next button to a
 * DispatchClickListener tagged int_guide3, and loads a native ad into the container when the
 * nat_guide3 flag permits. onKeyDown stops back key-downs before the superclass handles them.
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

import app.binding.ActivityGuide3Binding
import com.teltatra.common.base.BaseBindingActivity
import com.teltatra.desktoppet.bidding.AdManager
import com.teltatra.desktoppet.bidding.RemoteConfig
import com.teltatra.desktoppet.bidding.adapter.max.MaxNativeAd
import com.teltatra.desktoppet.bidding.utils.EventLogger
import com.hiplay.pet.R
import ui.media.DispatchClickListener

class Guide3Activity : BaseBindingActivity<ActivityGuide3Binding>() {

    override fun createBinding(): ActivityGuide3Binding {
        // The layout is inflated with no parent, so the returned root is unattached; it must be a
        // ConstraintLayout or the cast in the else branch throws ClassCastException.
        val root: View = layoutInflater.inflate(R.layout.activity_guide3, null, false)
        val button: Button? = ViewBindings.findChildViewById(root, R.id.btn_next)
        val frameLayout: FrameLayout? = ViewBindings.findChildViewById(root, R.id.fl_native)
        // Every required view must be present; otherwise report the first missing one.
        val missingId = when {
            // Checks run in order and stop at the first null, so only one missing ID is ever
            // reported even if several views are absent.
            button == null -> R.id.btn_next
            frameLayout == null -> R.id.fl_native
            ViewBindings.findChildViewById<ImageView>(root, R.id.iv_img) == null -> R.id.iv_img
            ViewBindings.findChildViewById<TextView>(root, R.id.tv_ad_bg) == null -> R.id.tv_ad_bg
            ViewBindings.findChildViewById<TextView>(root, R.id.tv_content) == null -> R.id.tv_content
            ViewBindings.findChildViewById<TextView>(root, R.id.tv_title) == null -> R.id.tv_title
            else -> return ActivityGuide3Binding(root as ConstraintLayout, button, frameLayout)
        }
        // The ID is converted with getResourceName, so a missing iv_img produces a message ending
        // in id/iv_img instead of a bare number.
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }

    override fun init() {
        EventLogger.sendEvent("Guide3PageView")
        // This load begins when the page initialises, before the next button gets its listener two
        // lines down.
        AdManager.getInterstitial(this).load(null)

        binding.button.setOnClickListener(DispatchClickListener("int_guide3", this, 1))
        // If nat_guide3 is off no native ad is requested; if on, stable_native true picks
        // max_native_l_0 and false picks max_native_l_1 for the ad view.
        if (RemoteConfig.getFlag("nat_guide3", null, true)) {
            val remoteLayout =
                if (RemoteConfig.getFlag("stable_native", null, false)) R.layout.max_native_l_0 else R.layout.max_native_l_1
            val nat =
                MaxNativeAd("nat_guide3", this, binding.frameLayout, remoteLayout, R.string.max_nat_guide)
            nat.loadAd()
        }
    }

    // The back key is ignored on guide pages.
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Just the back key-down returns early; key-ups and other keys still pass to the
        // superclass.
        if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) return false
        return super.onKeyDown(keyCode, event)
    }
}
