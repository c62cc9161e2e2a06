/*
 * First screen of the beginner task sequence: it binds layout_beginner_task1 by hand, attaches a
 * CascadeAds native ad to the fl_native frame, and fills three text rows with strings whose
 * leading label is styled. highlightLabel does the styling: it colours, enlarges and bolds the
 * text up to and including the first colon, checking for the ASCII colon before the full-width
 * one. The start button opens BeginnerTask2Activity and finishes this one, so the two steps are
 * never both on the back stack.
 */
package com.teltatra.desktoppet.ui.task

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.teltatra.common.base.BaseBindingActivity
import com.teltatra.desktoppet.bidding.CascadeAds
import com.teltatra.desktoppet.bidding.utils.EventLogger
import com.hiplay.pet.R
import app.binding.LayoutBeginnerTask1Binding

class BeginnerTask1Activity: BaseBindingActivity<ViewBinding>() {

    /**
     * Created in init with this activity passed as both of its first two arguments, placement
     * natBegTask1 and layout max_native_m_1. Holding it in a field keeps a reference for the
     * activity's lifetime.
     */
    lateinit var cascadeAds: CascadeAds

    // Binds the layout's views by hand and fails on the first missing required one
    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.layout_beginner_task1, null, false)
        // Each ID is stored here before its lookup, so the exception at the end names the view
        // that was absent.
        var id = R.id.btn_start
        val btnStart = ViewBindings.findChildViewById<Button>(view, R.id.btn_start)
        if (btnStart != null) {
            id = R.id.fl_native
            val flNative = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fl_native)
            if (flNative != null) {
                id = R.id.ll_1
                // ll_1, ll_2, ll_3, pb_loading, tv_ad_bg and tv_title must be present, but they
                // are only checked and are not passed to the binding.
                if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_1) != null) {
                    id = R.id.ll_2
                    if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_2) != null) {
                        id = R.id.ll_3
                        if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_3) != null) {
                            id = R.id.pb_loading
                            if (ViewBindings.findChildViewById<ProgressBar>(view, R.id.pb_loading) != null) {
                                id = R.id.tv_1
                                val tv1 = ViewBindings.findChildViewById<TextView>(view, R.id.tv_1)
                                if (tv1 != null) {
                                    id = R.id.tv_2
                                    val tv2 = ViewBindings.findChildViewById<TextView>(view, R.id.tv_2)
                                    if (tv2 != null) {
                                        id = R.id.tv_3
                                        val tv3 = ViewBindings.findChildViewById<TextView>(view, R.id.tv_3)
                                        if (tv3 != null) {
                                            id = R.id.tv_ad_bg
                                            if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_ad_bg) != null) {
                                                id = R.id.tv_title
                                                if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_title)
                                                    != null) {
                                                    // Constructor order is the root, the start button,
                                                    // the native frame, then the three text rows tv_1,
                                                    // tv_2 and tv_3.
                                                    return LayoutBeginnerTask1Binding(
                                                        view as ConstraintLayout, btnStart, flNative, tv1, tv2, tv3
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
        // This is reached only after a failed lookup; the message carries the full resource name
        // of the stored ID.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun init() {
        EventLogger.logEventWithParams("Mission1PageView")
        // 先初始化级联广告
        cascadeAds = CascadeAds(this, this, "natBegTask1", (binding as LayoutBeginnerTask1Binding).frameLayout, R.layout.max_native_m_1)
        // 设置全屏
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)

        // Inside with, names such as titleText and button resolve on the binding, while getString
        // and startActivity still resolve to the activity.
        with(binding as LayoutBeginnerTask1Binding) {
            // 设置文本
            titleText.text = highlightLabel(getString(R.string.task1_calling))
            subtitleText.text = highlightLabel(getString(R.string.task1_mutual))
            footerText.text = highlightLabel(getString(R.string.task1_favorability))
            // 设置点击事件
            button.setOnClickListener {
                // Finishing right after starting task 2 drops this step, so pressing back from
                // task 2 does not come back here.
                startActivity(Intent(this@BeginnerTask1Activity, BeginnerTask2Activity::class.java))
                finish()
            }
        }
    }

    /**
     * Example: for "Call:Hi", idxEN is 4, so labelEnd is 4 and the spans cover indices 0 to 5,
     * that is "Call:". With no colon at all, labelEnd falls back to 0 and only the first character
     * is styled. The text must not be empty, because the span end is always at least 1.
     */
    fun highlightLabel(text: String): SpannableString {
        val idxEN = text.indexOf(":")
        val idxCN = text.indexOf("：")
        // The ASCII colon wins even when a full-width one comes earlier; for "A：b:c" labelEnd is
        // 3, not 1.
        val labelEnd = if (idxEN >= 0) idxEN else if (idxCN >= 0) idxCN else 0
        val s = SpannableString(text)
        // All three spans share the range 0 to labelEnd + 1. SPAN_EXCLUSIVE_INCLUSIVE extends the
        // style to any text later inserted right after the label.
        s.setSpan(ForegroundColorSpan(Color.parseColor("#FF8A632F")), 0, labelEnd + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        // The true argument makes 19 a density-independent size rather than raw pixels.
        s.setSpan( AbsoluteSizeSpan(19, true), 0, labelEnd + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        s.setSpan(StyleSpan(Typeface.BOLD), 0, labelEnd + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        return s
    }
}
