/*
 * Shows a snackbar telling the user an app update has finished, with an optional restart action,
 * and clears that state when the observed lifecycle is destroyed. showUpdateFinishedSnackbar acts
 * only when the tracked current activity equals the stored activity, finds a host view above its
 * content view, and posts a dismissal six seconds later on the main looper. onDestroy drops the
 * activity and snackbar, cancels the pending dismissal and unregisters installStateListener from
 * mAppUpdateManager.
 */
package com.teltatra.common.utils

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.lifecycle.InstallStateListener
import app.lifecycle.TrackerState
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateManager
import com.hiplay.pet.R
import update.RestartClickListener

object UpdateUtil : LifecycleObserver {
    /**
     * Must be set before showing; while it is null or differs from the current activity,
     * showUpdateFinishedSnackbar returns without showing anything.
     */
    var activity: ComponentActivity? = null

    var snackbar: Snackbar? = null
    var installStateListener: InstallStateListener? = null
    var mAppUpdateManager: AppUpdateManager? = null

    /**
     * Message 0 is sent six seconds after the snackbar is shown and dismisses it.
     */
    private val updateHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 0) {
                snackbar?.dismiss()
            }
        }
    }

    @JvmStatic
    fun showUpdateFinishedSnackbar() {
        val activity = TrackerState.currentActivity?.get() ?: return
        if (UpdateUtil.activity != activity) return
        var view: View? = activity.window.decorView.findViewById(android.R.id.content)
        val text = view!!.resources.getText(R.string.update_finish_tips)
        // Walk up from the content view to find a parent for the snackbar
        var parent: ViewGroup? = null
        // Stops at the first CoordinatorLayout or at the content FrameLayout; any other
        // FrameLayout is kept as a fallback and replaced by higher ones, so the outermost is used
        // if neither stop is reached.
        do {
            if (view is CoordinatorLayout) {
                parent = view
                break
            }
            if (view is FrameLayout) {
                if (view.id == android.R.id.content) {
                    parent = view
                    break
                } else {
                    parent = view
                }
            }
            if (view != null) {
                val newParent = view.parent
                // A parent that is not a View ends the walk.
                view = if (newParent is View) newParent else null
            }
        } while (view != null)
        if (parent == null) {
            throw IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.")
        }
        val context = parent.context
        // LENGTH_INDEFINITE keeps it shown until the delayed message or something else dismisses
        // it.
        val newSnackbar = Snackbar.make(parent, text, Snackbar.LENGTH_INDEFINITE)
        snackbar = newSnackbar
        val clickListener = RestartClickListener(0)
        val actionText = context.getText(R.string.update_finish_restart)
        // The restart action is shown only when its text is non-empty.
        if (!TextUtils.isEmpty(actionText)) {
            newSnackbar.setAction(actionText, clickListener)
        }
        snackbar?.let {
            val textColor = ContextCompat.getColor(activity, R.color.snackbar_action_text_color)
            it.setActionTextColor(textColor)
        }
        snackbar?.show()
        // When message 0 arrives after 6000 ms, handleMessage dismisses whatever snackbar is
        // stored at that moment.
        updateHandler.sendEmptyMessageDelayed(0, 6000)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        activity = null
        // The snackbar and its pending dismissal hold the destroyed activity's views.
        updateHandler.removeMessages(0)
        snackbar = null
        // Needs both the listener and the manager; if either is null, nothing is unregistered.
        installStateListener?.let {
            mAppUpdateManager?.unregisterListener(it)
        }
    }
}
