/*
 * Shows a vote page: a three-column grid of five option icons, plus title and submit views whose
 * click listeners both receive this activity and the code 13. `createBinding` inflates the layout
 * and checks the required child views one by one, tracking the id under test so that a missing
 * view produces an exception naming it. `init` then logs a page view, attaches the adapter and
 * grid layout manager, fills the adapter with the icons, and routes item clicks to the shared
 * `OptionClickListener` object.
 */
package com.teltatra.desktoppet.ui.vote

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.ActivityVoteBinding
import ui.click.ClickDispatcher
import com.teltatra.common.base.BaseBindingActivity
import com.teltatra.desktoppet.bidding.utils.EventLogger
import com.hiplay.pet.R
import clicks.ConfirmClickListener
import option.OptionClickListener
import option.VoteOptionAdapter

class VoteActivity : BaseBindingActivity<ActivityVoteBinding>() {

    /**
     * Array order is the order the icons appear in the grid, row by row; five items in three
     * columns give two rows, the second holding two icons.
     */
    private val optionIcons = arrayOf(
        R.drawable.ic_op_animal,
        R.drawable.ic_op_bug,
        R.drawable.ic_op_cartoon,
        R.drawable.ic_op_diy,
        R.drawable.ic_op_hero
    )
    val adapter by lazy { VoteOptionAdapter() }

    override fun init() {
        EventLogger.sendEvent("VotePageView")

        binding.tvTitle.setOnClickListener(
            ClickDispatcher(this@VoteActivity, 13)
        )
        binding.tvSubmit.setOnClickListener(
            ConfirmClickListener(this@VoteActivity, 13)
        )

        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = GridLayoutManager(this@VoteActivity, 3)
        // The adapter and layout manager are attached before the items are set, and `toList`
        // passes the icons as a `List` rather than the array.
        adapter.setItems(optionIcons.toList())

        adapter.onItemClick = OptionClickListener
    }

    override fun createBinding(): ActivityVoteBinding {
        val view = layoutInflater.inflate(R.layout.activity_vote, null, false)
        // Remembers which child view was being looked up, for the error message
        var missingId = R.id.divide
        val divide = ViewBindings.findChildViewById<View>(view, R.id.divide)
        if (divide != null) {
            missingId = R.id.fl_native
            val flNative = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fl_native)
            if (flNative != null) {
                missingId = R.id.rv_option
                val rvOption = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_option)
                if (rvOption != null) {
                    missingId = R.id.tv_ad_bg_s
                    // `tv_ad_bg_s`, `tv_content` and `tv_desc` are only checked for presence; they
                    // are not passed into the binding.
                    if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_ad_bg_s) != null) {
                        missingId = R.id.tv_content
                        if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_content) != null) {
                            missingId = R.id.tv_desc
                            if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_desc) != null) {
                                missingId = R.id.tv_submit
                                val tvSubmit = ViewBindings.findChildViewById<TextView>(view, R.id.tv_submit)
                                if (tvSubmit != null) {
                                    missingId = R.id.tv_title
                                    val tvTitle = ViewBindings.findChildViewById<TextView>(view, R.id.tv_title)
                                    if (tvTitle != null) {
                                        // Only six of the views reach the binding: the root, cast
                                        // to `ConstraintLayout`, and the five lookups that were
                                        // kept in variables.
                                        return ActivityVoteBinding(
                                            view as ConstraintLayout,
                                            divide,
                                            flNative,
                                            rvOption,
                                            tvSubmit,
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
        // This is reached only when some lookup returned null; `getResourceName` turns the stored
        // id into its full resource name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onResume() {
        super.onResume()
    }
}
