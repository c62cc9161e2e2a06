/*
 * Builds the permission notice shown as a floating fragment. createBinding inflates
 * fragment_permission_out, confirms that eleven child views exist, and wraps the root, the got
 * button and the close icon into a FragmentPermissionOutBinding. initView then attaches a separate
 * click listener to each of those two kept views, handing both this fragment.
 */
package com.teltatra.desktoppet.ui.float_

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings

import app.binding.FragmentPermissionOutBinding
import ui.click.ClickDispatcher
import com.hiplay.pet.R
import ui.media.AlbumClickListener

class PermissionOutFragment : BaseFloatFragment<FragmentPermissionOutBinding>() {
    override fun createBinding(inflater: LayoutInflater): FragmentPermissionOutBinding {
        // Inflated with a null parent and attachToRoot false, so the root comes back detached; the
        // cast to ConstraintLayout in the else branch throws ClassCastException if the layout's
        // top view has another type.
        val root: View = layoutInflater.inflate(R.layout.fragment_permission_out, null, false)
        val button: Button? = ViewBindings.findChildViewById(root, R.id.btn_got)
        val imageView: ImageView? = ViewBindings.findChildViewById(root, R.id.iv_close)
        // Every required view must be present; otherwise report the first missing one.
        val missingId = when {
            // Only the got button and close icon end up in the binding; the other nine lookups
            // just prove their views exist, and the first null in this order decides which ID is
            // reported.
            ViewBindings.findChildViewById<ImageView>(root, R.id.bg_top) == null -> R.id.bg_top
            button == null -> R.id.btn_got
            ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.iv_bg) == null -> R.id.iv_bg
            imageView == null -> R.id.iv_close
            ViewBindings.findChildViewById<ImageView>(root, R.id.iv_icon) == null -> R.id.iv_icon
            ViewBindings.findChildViewById<TextView>(root, R.id.tv_allowed) == null -> R.id.tv_allowed
            ViewBindings.findChildViewById<TextView>(root, R.id.tv_content) == null -> R.id.tv_content
            ViewBindings.findChildViewById<TextView>(root, R.id.tv_name) == null -> R.id.tv_name
            ViewBindings.findChildViewById<TextView>(root, R.id.tv_title) == null -> R.id.tv_title
            ViewBindings.findChildViewById<TextView>(root, R.id.tv_title2) == null -> R.id.tv_title2
            ViewBindings.findChildViewById<TextView>(root, R.id.tv_title3) == null -> R.id.tv_title3
            else -> return FragmentPermissionOutBinding(root as ConstraintLayout, button, imageView)
        }
        // getResourceName turns the numeric ID into its package:id/name form, so a missing
        // tv_title3 gives a message ending in id/tv_title3.
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }

    override fun initView(view: View) {
        // The close icon and got button get different listener types, each built with this
        // fragment and its own integer argument.
        binding.imageView.setOnClickListener(AlbumClickListener(this, 7))
        binding.button.setOnClickListener(ClickDispatcher(this, 9))
    }
}
