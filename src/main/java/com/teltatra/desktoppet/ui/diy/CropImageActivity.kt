/*
 * Shows an image in a CropToView for cropping, with a native ad slot below it. init logs a
 * page-view event and builds a CascadeAds for the binding's frame layout. It then decodes the file
 * named by the "image_path" extra into the crop view; when that extra is absent or empty, it
 * instead starts a thread running CropIconLoadTask with the pet whose id is 1. createBinding
 * checks nine child views before building the binding, and onStart draws the content under a
 * transparent status bar.
 */
package com.teltatra.desktoppet.ui.diy

import android.graphics.BitmapFactory
import android.graphics.Color
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import androidx.work.impl.constraints.trackers.CropIconLoadTask
import app.binding.ActivityCropImageBinding
import com.airbnb.lottie.LottieAnimationView
import com.teltatra.common.base.BaseBindingActivity
import com.teltatra.desktoppet.App
import com.teltatra.desktoppet.bidding.CascadeAds
import com.teltatra.desktoppet.bidding.utils.EventLogger
import com.teltatra.desktoppet.data.local.AppDatabase
import com.teltatra.desktoppet.widget.CropToView
import com.hiplay.pet.R
import ui.click.ClickDispatcher
import ui.media.AlbumClickListener

class CropImageActivity : BaseBindingActivity<ViewBinding>() {
    private var imagePath: String? = null
    /**
     * Assigned first thing in init; reading it before init runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var ads: CascadeAds

    override fun init() {
        EventLogger.sendEvent("DiyCopePageView")
        ads = CascadeAds(
            this, this, NAT_CROP, (binding as ActivityCropImageBinding).frameLayout, R.layout.max_native_m_1
        )
        // Both the safe call and getStringExtra yield null when there is no intent or no such
        // extra, which sends control to the database branch below.
        imagePath = intent?.getStringExtra("image_path")
        if (imagePath.isNullOrEmpty()) {
            // getPetById(1) runs here, on the calling thread, before the Thread exists; only the CropIconLoadTask
            // runnable runs on the new thread.
            Thread(
                CropIconLoadTask(
                    this,
                    AppDatabase.getInstance(App.instance).petDao().getPetById(1),
                    8
                )
            ).start()
        } else {
            val cropView = (binding as ActivityCropImageBinding).cropView
            // The view gets both the path and the decoded bitmap; decodeFile returns null for a
            // file it cannot read or decode, so bitmap may be null.
            cropView.imagePath = imagePath ?: ""
            cropView.bitmap = BitmapFactory.decodeFile(imagePath)
            // Requests a redraw so the view paints with the bitmap just set.
            cropView.invalidate()
        }

        (binding as ActivityCropImageBinding).firstButton.setOnClickListener(
            AlbumClickListener(this, 5)
        )

        (binding as ActivityCropImageBinding).secondButton.setOnClickListener(
            ClickDispatcher(this, 8)
        )
    }

    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_crop_image, null, false)
        // id of the first required view that is missing, reported in the exception below
        var missingId = R.id.anim_action
        // Each step stores the next id in missingId before looking it up, so when the chain stops,
        // missingId names the view that failed; if btn_confirm is absent, for example, the error
        // reports btn_confirm. anim_action, iv_result, page_loading, sb_loading and tv_ad_bg are
        // only checked for presence and are not passed to the binding.
        if (ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.anim_action) != null) {
            missingId = R.id.btn_cancel
            val cancelButton = ViewBindings.findChildViewById<Button>(view, R.id.btn_cancel)
            if (cancelButton != null) {
                missingId = R.id.btn_confirm
                val confirmButton = ViewBindings.findChildViewById<Button>(view, R.id.btn_confirm)
                if (confirmButton != null) {
                    missingId = R.id.crop_view
                    val cropView = ViewBindings.findChildViewById<CropToView>(view, R.id.crop_view)
                    if (cropView != null) {
                        missingId = R.id.fl_native
                        val nativeLayout = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fl_native)
                        if (nativeLayout != null) {
                            missingId = R.id.iv_result
                            if (ViewBindings.findChildViewById<ImageView>(view, R.id.iv_result) != null) {
                                missingId = R.id.page_loading
                                if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.page_loading) != null) {
                                    missingId = R.id.sb_loading
                                    if (ViewBindings.findChildViewById<AppCompatSeekBar>(view, R.id.sb_loading) != null) {
                                        missingId = R.id.tv_ad_bg
                                        if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_ad_bg) != null) {
                                            // The cast throws ClassCastException if the layout's
                                            // root is not a ConstraintLayout.
                                            return ActivityCropImageBinding(
                                                view as ConstraintLayout,
                                                cancelButton,
                                                confirmButton,
                                                cropView,
                                                nativeLayout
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
        // Reached only when a lookup returned null; getResourceName turns the id into its
        // package:type/name form for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    companion object {
        /**
         * String key passed to CascadeAds in init.
         */
        const val NAT_CROP = "natCrop"
    }

    override fun onStart() {
        super.onStart()
        with(window) {
            // LAYOUT_FULLSCREEN with LAYOUT_STABLE lets the layout extend behind the status bar,
            // and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for the transparent statusBarColor
            // to take effect; because this runs in onStart, it is reapplied each time the activity
            // becomes visible again.
            decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = Color.TRANSPARENT
        }
    }
}
