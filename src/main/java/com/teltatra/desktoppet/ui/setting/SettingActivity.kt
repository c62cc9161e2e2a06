/*
 * Shows the settings screen: it inflates the layout into an ActivitySettingBinding built by hand,
 * wires the text rows and the back icon, and refreshes the native ad slot and the unsubscribe row
 * on each resume. Every member reads the stored binding by casting it to ActivitySettingBinding,
 * which is the type createBinding returns. Taps on the name, share, rate and unsubscribe rows and
 * on the back icon each record one SettingPageClick event through logClick. The privacy row
 * instead gets a ClickDispatcher built with this activity and code 11, and the back icon also
 * closes the screen.
 */
package com.teltatra.desktoppet.ui.setting

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.teltatra.common.base.BaseBindingActivity
import com.teltatra.desktoppet.bidding.AdManager
import com.teltatra.desktoppet.bidding.RemoteConfig
import com.teltatra.desktoppet.bidding.utils.EventLogger
import com.hiplay.pet.R
import app.config.AppConfig
import app.binding.ActivitySettingBinding
import ui.click.ClickDispatcher

class SettingActivity : BaseBindingActivity<ViewBinding>() {

    // Binds the layout's views by hand and fails on the first missing required one
    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_setting, null, false)
        // id is set to each view's ID just before that view is looked up, so when a lookup returns
        // null the exception below names that view; for example, if fl_native is absent the chain
        // stops with id equal to R.id.fl_native.
        var id = R.id.divide
        val divide = ViewBindings.findChildViewById<View>(view, R.id.divide)
        if (divide != null) {
            id = R.id.fl_native
            val flNative = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fl_native)
            if (flNative != null) {
                id = R.id.iv_back
                val ivBack = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_back)
                if (ivBack != null) {
                    id = R.id.tv_ad_bg
                    // tv_ad_bg must exist in the layout, but it is only checked and is not passed
                    // to the binding.
                    if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_ad_bg) != null) {
                        id = R.id.tv_name_edit
                        val tvNameEdit = ViewBindings.findChildViewById<TextView>(view, R.id.tv_name_edit)
                        if (tvNameEdit != null) {
                            id = R.id.tv_privacy
                            val tvPrivacy = ViewBindings.findChildViewById<TextView>(view, R.id.tv_privacy)
                            if (tvPrivacy != null) {
                                id = R.id.tv_rate
                                val tvRate = ViewBindings.findChildViewById<TextView>(view, R.id.tv_rate)
                                if (tvRate != null) {
                                    id = R.id.tv_share
                                    val tvShare = ViewBindings.findChildViewById<TextView>(view, R.id.tv_share)
                                    if (tvShare != null) {
                                        id = R.id.tv_unsubscribe
                                        val tvUnsubscribe =
                                            ViewBindings.findChildViewById<TextView>(view, R.id.tv_unsubscribe)
                                        if (tvUnsubscribe != null) {
                                            // The argument order must match the ActivitySettingBinding
                                            // constructor.
                                            return ActivitySettingBinding(
                                                view as ConstraintLayout, divide, flNative, ivBack, tvNameEdit,
                                                tvPrivacy, tvRate, tvShare, tvUnsubscribe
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
        // This is reached only when one of the nested lookups returned null. getResourceName turns
        // the numeric ID into its full package:type/name form for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Logs the page view first, then attaches the click handlers. The name row's text is filled
     * from AppConfig.houseName once, here, so it is not refreshed on resume.
     */
    override fun init() {
        EventLogger.sendEvent("SettingPageView")
        (binding as ActivitySettingBinding).tvNameEdit.setOnClickListener {
            logClick("name")
        }
        (binding as ActivitySettingBinding).tvNameEdit.text = AppConfig.houseName
        (binding as ActivitySettingBinding).tvShare.setOnClickListener {
            logClick("share")
        }
        (binding as ActivitySettingBinding).tvRate.setOnClickListener {
            logClick("rate")
        }
        (binding as ActivitySettingBinding).tvPrivacy.setOnClickListener(ClickDispatcher(this, 11))
        (binding as ActivitySettingBinding).tvUnsubscribe.setOnClickListener {
            logClick("unsubscribe")
        }
        (binding as ActivitySettingBinding).ivBack.setOnClickListener {
            // The click is logged before finish, so the back tap is recorded before the activity
            // starts closing.
            logClick("back")
            finish()
        }
    }

    /**
     * Sends one SettingPageClick event with a bundle holding a single "button" entry; for example,
     * tapping share logs button = "share". Every handler in init goes through here except the
     * privacy row.
     */
    fun logClick(action: String) {
        val bundle = Bundle()
        bundle.putString("button", action)
        EventLogger.logEvent("SettingPageClick", bundle)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume rather than once in init, so each return to this screen calls
        // loadNative again for the fl_native container, with placement tag natFini and layout
        // max_native_l_3.
        AdManager.loadNative("natFini", this, (binding as ActivitySettingBinding).flNative, R.layout.max_native_l_3, R.string.max_nat)
        // VIP status is checked on every resume, so a change made while the user was away shows up
        // on return. GONE, not INVISIBLE, removes the row's space from the layout.
        if (RemoteConfig.isVip()) {
            (binding as ActivitySettingBinding).tvUnsubscribe.visibility = View.VISIBLE
        } else {
            (binding as ActivitySettingBinding).tvUnsubscribe.visibility = View.GONE
        }
    }

}
