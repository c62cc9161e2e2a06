/*
 * Shows the in-app purchase screen, listing the cached SKU details in a two-column grid after
 * sorting them with a price comparator. Selecting an item passes it to SkuPurchaseHandler.
 * createBinding checks that each required view exists before the base class uses the binding, and
 * init then casts that binding to ActivityIapBinding. If the cache is null or empty, the screen
 * shows a network toast, starts a background query to refill the cache and closes itself. onStart
 * lays the content out under a transparent status bar.
 */
package com.teltatra.desktoppet.ui.iap

import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.binding.ActivityIapBinding
import app.iap.FunctionComparator
import app.iap.SkuPurchaseHandler
import app.iap.PriceComparator
import app.iap.SkuAdapter
import com.android.billingclient.api.SkuDetails
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.teltatra.common.base.BaseBindingActivity
import com.teltatra.desktoppet.bidding.utils.BillingConnector
import com.teltatra.desktoppet.bidding.utils.EventLogger
import com.teltatra.desktoppet.bidding.utils.ProductDetailsQueryTask
import com.hiplay.pet.R
import java.util.Collections

class IAPActivity : BaseBindingActivity<ViewBinding>() {

    /**
     * Looks up the views in a fixed order and sets missingId to each ID just before its lookup, so
     * the exception names the first absent view. For example, if tv_content2 is missing, the
     * message carries the resource name of tv_content2. The icon and both content texts are only
     * checked; they are not passed to the binding.
     */
    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_iap, null, false)
        var missingId = R.id.iv_icon
        if (ViewBindings.findChildViewById<ImageView>(view, R.id.iv_icon) != null) {
            missingId = R.id.rv_sku
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_sku)
            if (recyclerView != null) {
                missingId = R.id.tv_content1
                if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_content1) != null) {
                    missingId = R.id.tv_content2
                    if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_content2) != null) {
                        missingId = R.id.tv_sub
                        val subText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_sub)
                        if (subText != null) {
                            missingId = R.id.tv_title
                            val titleText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_title)
                            if (titleText != null) {
                                // The root must be a ConstraintLayout, otherwise this cast throws
                                // ClassCastException.
                                return ActivityIapBinding(view as ConstraintLayout, recyclerView, subText, titleText)
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Created on first access, which happens in init.
     */
    val skuAdapter by lazy { SkuAdapter() }

    override fun init() {

        val skuDetailsList =
            BillingConnector.skuDetailsCache
        // finish() only schedules the close, so init still runs on and sets the click listeners
        // below.
        if (skuDetailsList.isNullOrEmpty()) {
            toastNetwork()
            // Refills the cache in the background so a later visit may have products to show.
            reloadProductDetails()
            finish()
        } else {
            Bundle().putString("from", intent.getStringExtra("type"))
            EventLogger.logEvent("IAPPageView")

            val c: Comparator<SkuDetails> = FunctionComparator(PriceComparator)

            // Collections.sort reorders the cached list in place, so the shared cache keeps this
            // order for every later reader. A list with one item is left as it is.
            if (skuDetailsList.size > 1) {
                Collections.sort(skuDetailsList, c)
            }

            with(binding as ActivityIapBinding) {
                recyclerView.layoutManager =
                    GridLayoutManager(this@IAPActivity, 2)
                recyclerView.adapter = skuAdapter
                // The adapter gets the sorted cache list itself, not a copy made here.
                skuAdapter.setList(skuDetailsList)

                // Each selected SKU goes to a handler bound to this activity.
                skuAdapter.onSkuSelected = SkuPurchaseHandler(this@IAPActivity)

            }
        }

        with(binding as ActivityIapBinding) {
            // The title and the sub text both close the screen.
            titleText.setOnClickListener {
                finish()
            }
        }

        with(binding as ActivityIapBinding) {
            emptyText.setOnClickListener {
                finish()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Let the content draw behind a transparent status bar
        val window = this.window
        val decorView = window.decorView
        decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
    }

    private fun toastNetwork() {
        var text: String?
        try {
            text = Utils.getApp().getString(R.string.toast_iap_network)
        } catch (e: Resources.NotFoundException) {
            e.printStackTrace()
            text = R.string.toast_iap_network.toString()
        }
        // Null or empty text is replaced with a placeholder, so showShort always gets non-empty
        // text.
        if (text == null) {
            text = "toast null"
        } else if (text.isEmpty()) {
            text = "toast nothing"
        }
        ToastUtils.showShort(text)
    }

    /**
     * The query runs on a new thread so the UI thread is not blocked, and BillingConnector.appContext
     * is assigned before that thread starts. Any exception is printed and dropped, so the caller
     * still finishes.
     */
    private fun reloadProductDetails() {
        try {
            val callback = androidx.work.impl.model.a_2(16)
            BillingConnector.appContext = this
            Thread(ProductDetailsQueryTask(callback)).start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
