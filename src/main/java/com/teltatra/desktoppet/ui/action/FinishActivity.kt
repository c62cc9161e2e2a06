/*
 * Shows the closing screen after a care action. It inflates and checks the layout, loads the
 * thumbnail of the pet named by "pet_id" into one of two image views, and wires the two buttons.
 * Each onResume asks AdManager to load the "natFini" native ad into the binding's frame layout.
 * init, onResume and the listener setup all cast binding to ActivityFinishBinding, the type
 * createBinding returns.
 */
package com.teltatra.desktoppet.ui.action

import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.care.ClickActionListener
import clicks.ConfirmClickListener
import com.bumptech.glide.Glide
import com.teltatra.common.base.BaseBindingActivity
import com.blankj.utilcode.util.Utils
import com.teltatra.desktoppet.bidding.AdManager
import com.teltatra.desktoppet.bidding.utils.EventLogger
import com.teltatra.desktoppet.data.local.AppDatabase
import com.hiplay.pet.R
import app.binding.ActivityFinishBinding
import extensions.hide
import extensions.show

class FinishActivity : BaseBindingActivity<ViewBinding>() {

    companion object {
        /**
         * Used when "pet_id" is absent. The database lookup still runs with 0, and a pet found for
         * that id is shown through the non-positive branch.
         */
        const val DEFAULT_VALUE = 0
    }

    private val petId by lazy {
        intent?.getIntExtra("pet_id", DEFAULT_VALUE)
    }

    /**
     * As in CareActivity.createBinding, missingId tracks the view being looked up, so the
     * exception names the first absent one. iv_content, tv_ad_bg and tv_thanks must exist but are
     * not handed to the binding.
     */
    override fun createBinding(): ViewBinding {
        val root = layoutInflater.inflate(R.layout.activity_finish, null, false)
        var missingId = R.id.btn_back
        val btnBack = ViewBindings.findChildViewById<Button>(root, R.id.btn_back)
        if (btnBack != null) {
            missingId = R.id.btn_home
            val btnHome = ViewBindings.findChildViewById<Button>(root, R.id.btn_home)
            if (btnHome != null) {
                missingId = R.id.fl_native
                val flNative = ViewBindings.findChildViewById<FrameLayout>(root, R.id.fl_native)
                if (flNative != null) {
                    missingId = R.id.iv_buddy
                    val ivBuddy = ViewBindings.findChildViewById<ImageView>(root, R.id.iv_buddy)
                    if (ivBuddy != null) {
                        missingId = R.id.iv_buddy_no_padding
                        val ivBuddyNoPadding = ViewBindings.findChildViewById<ImageView>(root,
                                R.id.iv_buddy_no_padding)
                        if (ivBuddyNoPadding != null) {
                            missingId = R.id.iv_content
                            if (ViewBindings.findChildViewById<ImageView>(root, R.id.iv_content) != null) {
                                missingId = R.id.tv_ad_bg
                                if (ViewBindings.findChildViewById<TextView>(root, R.id.tv_ad_bg) != null) {
                                    missingId = R.id.tv_thanks
                                    if (ViewBindings.findChildViewById<TextView>(root, R.id.tv_thanks) != null) {
                                        return ActivityFinishBinding(root as ConstraintLayout, btnBack, btnHome,
                                                flNative, ivBuddy, ivBuddyNoPadding)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun init() {
        EventLogger.sendEvent("CareFinishPageView")
        // petId is null only when there is no intent, which skips the lookup. A null pet leaves
        // both images as the layout defines them.
        petId?.let {
            val pet = AppDatabase.getInstance(Utils.getApp())
                    .petDao()
                    .getPetById(it)
            pet?.let {
                // A positive id shows secondImage with the thumbnail and hides firstImage.
                // Otherwise it does the reverse.
                if ((petId ?: DEFAULT_VALUE) > 0) {
                    (binding as ActivityFinishBinding).secondImage.show()
                    (binding as ActivityFinishBinding).firstImage.hide()
                    Glide.with(this)
                            .load(pet.thumbUrl)
                            .into((binding as ActivityFinishBinding).secondImage)
                } else {
                    (binding as ActivityFinishBinding).secondImage.hide()
                    (binding as ActivityFinishBinding).firstImage.show()
                    Glide.with(this)
                            .load(pet.thumbUrl)
                            .into((binding as ActivityFinishBinding).firstImage)
                }
            }
        }
        (binding as ActivityFinishBinding).firstButton.setOnClickListener(
                ConfirmClickListener(this, 2))
        (binding as ActivityFinishBinding).secondButton.setOnClickListener(
                ClickActionListener(this, 0)
        )
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first, so returning to this screen requests the
        // native ad again into the same frame layout.
        AdManager.loadNative("natFini", this, (binding as ActivityFinishBinding).frameLayout,
            R.layout.max_native_m_0, R.string.max_nat)
    }
}
