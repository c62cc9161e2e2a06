/*
 * Shows the page that follows a vote: the chosen option's icon and name are taken from the
 * launching intent, the title gets a click listener built with this activity and the code 11, and
 * a native ad loads into a frame each time the page resumes. `createBinding` checks eight child
 * views in a fixed order, remembering which id it is looking for, and throws with the name of the
 * first one missing. `init` then fills the bound views from the extras.
 */
package com.teltatra.desktoppet.ui.vote

import app.care.ClickActionListener
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.binding.ActivityVotedBinding
import com.airbnb.lottie.LottieAnimationView
import com.teltatra.common.base.BaseBindingActivity
import com.teltatra.desktoppet.bidding.AdManager
import com.teltatra.desktoppet.bidding.utils.EventLogger
import com.hiplay.pet.R

class VoteFinishActivity : BaseBindingActivity<ActivityVotedBinding>() {

    override fun init() {
        EventLogger.logEventWithParams("VoteFinishPageView")

        // When `vote_icon` is absent, `DEFAULT_VALUE` (0) is passed as the resource id.
        binding.imageView.setImageResource(intent.getIntExtra("vote_icon", DEFAULT_VALUE))
        // A missing `vote_name` shows empty text instead of null.
        binding.tvName.text = intent.getStringExtra("vote_name")?:""
        binding.tvTitle.setOnClickListener(
            ClickActionListener(
                this@VoteFinishActivity,
                11
            )
        )
    }

    override fun createBinding(): ActivityVotedBinding {
        val view = layoutInflater.inflate(R.layout.activity_voted, null, false)
        // Remembers which child view was being looked up, for the error message
        var missingId = R.id.anim_action
        if (ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.anim_action) != null) {
            missingId = R.id.divide
            val divide = ViewBindings.findChildViewById<View>(view, R.id.divide)
            if (divide != null) {
                missingId = R.id.fl_native
                val flNative = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fl_native)
                if (flNative != null) {
                    missingId = R.id.iv_bg
                    // `iv_bg` and, further down, `iv_buddy_bg` are likewise checked for presence
                    // only and never passed to the binding.
                    if (ViewBindings.findChildViewById<ImageView>(view, R.id.iv_bg) != null) {
                        missingId = R.id.iv_buddy
                        val ivBuddy = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_buddy)
                        if (ivBuddy != null) {
                            missingId = R.id.iv_buddy_bg
                            if (ViewBindings.findChildViewById<ImageView>(view, R.id.iv_buddy_bg) != null) {
                                missingId = R.id.tv_name
                                val tvName = ViewBindings.findChildViewById<TextView>(view, R.id.tv_name)
                                if (tvName != null) {
                                    missingId = R.id.tv_title
                                    val tvTitle = ViewBindings.findChildViewById<TextView>(view, R.id.tv_title)
                                    if (tvTitle != null) {
                                        // The binding receives the root, cast to
                                        // `ConstraintLayout`, and five of the eight looked-up
                                        // views.
                                        return ActivityVotedBinding(
                                            view as ConstraintLayout,
                                            divide,
                                            flNative,
                                            ivBuddy,
                                            tvName,
                                            tvTitle
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup returned null; `missingId` then holds the id of the
        // view that failed.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onResume() {
        super.onResume()
        // Because the load happens in `onResume` rather than `init`, a new request is made every
        // time the page comes back to the foreground; `binding.frameLayout` is the container the
        // ad is placed in.
        AdManager.loadNative(
            "natVoteFinish",
            this@VoteFinishActivity,
            binding.frameLayout,
            R.layout.max_native_m_2,
            R.string.max_nat
        )
    }

    companion object {
        /**
         * This constant is the fallback icon id used in `init`.
         */
        private const val DEFAULT_VALUE = 0
    }
}
