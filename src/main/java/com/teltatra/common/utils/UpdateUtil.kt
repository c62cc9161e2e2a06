package com.teltatra.common.utils

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import appupdate.UpdateManager
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import com.google.android.material.snackbar.g_2
import com.hiplay.pet.R
import delegate.IntDelegate
import listener.SnackbarActionListener
import update.ActivityTracker
import update.RestartClickListener
import update.UpdateStateListener

object UpdateUtil : LifecycleObserver {
    private var mAvailableVersionCode: Int by IntDelegate()

    var activity: ComponentActivity? = null

    var snackbar: Snackbar? = null
    var updateListener: UpdateStateListener? = null
    var updateManager: UpdateManager? = null

    /**
     * Message 0 is sent six seconds after the snackbar is shown and calls b(3) on it.
     */
    private val updateHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 0) {
                snackbar?.b(3)
            }
        }
    }

    @JvmStatic
    fun showUpdateFinishedSnackbar() {
        // Shows nothing unless the tracked current activity is the one stored here.
        val activity = ActivityTracker.currentActivity?.get() ?: return
        if (UpdateUtil.activity != activity) return
        var view: View? = activity.window.decorView.findViewById(android.R.id.content)
        val text = view!!.resources.getText(R.string.update_finish_tips)
        // Walk up from the content view to find a parent for the snackbar
        var parent: ViewGroup? = null
        // A CoordinatorLayout ends the walk at once, as does the content FrameLayout; any other
        // FrameLayout is kept as a fallback while climbing.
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
                view = if (newParent is View) newParent else null
            }
        } while (view != null)
        // Reaching the root without a usable parent throws instead of showing nothing.
        if (parent == null) {
            throw IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.")
        }
        val context = parent.context
        val inflater = LayoutInflater.from(context)
        // Both style attributes must be set to use the material layout; otherwise the design
        // layout is inflated.
        val typedArray = context.obtainStyledAttributes(Snackbar.C)
        val snackbarStyle = typedArray.getResourceId(0, -1)
        val snackbarButtonStyle = typedArray.getResourceId(1, -1)
        typedArray.recycle()
        val layout = if (snackbarStyle != -1 && snackbarButtonStyle != -1) {
            inflater.inflate(R.layout.mtrl_layout_snackbar_include, parent, false) as SnackbarContentLayout
        } else {
            inflater.inflate(R.layout.design_layout_snackbar_include, parent, false) as SnackbarContentLayout
        }
        val newSnackbar = Snackbar(context, parent, layout, layout)
        (newSnackbar.i.getChildAt(0) as SnackbarContentLayout).messageView.text = text
        // The snackbar has an indefinite length, so it stays until message 0 acts on it.
        newSnackbar.k = Snackbar.LENGTH_INDEFINITE
        snackbar = newSnackbar
        val clickListener = RestartClickListener(0)
        val actionText = context.getText(R.string.update_finish_restart)
        val action: Button = (newSnackbar.i.getChildAt(0) as SnackbarContentLayout).actionView
        // The restart action is shown only when its text is non-empty; otherwise the button is
        // hidden and its listener cleared.
        if (!TextUtils.isEmpty(actionText)) {
            newSnackbar.B = true
            action.visibility = View.VISIBLE
            action.setText(actionText)
            action.setOnClickListener(SnackbarActionListener(newSnackbar, clickListener, 0))
        } else {
            action.visibility = View.GONE
            action.setOnClickListener(null)
            newSnackbar.B = false
        }
        snackbar?.let {
            val textColor = ContextCompat.getColor(activity, R.color.snackbar_action_text_color)
            val actionTextView = (it.i.getChildAt(0) as SnackbarContentLayout).actionView
            actionTextView.setTextColor(textColor)
        }
        // Hand the snackbar to the snackbar manager
        snackbar?.let {
            val manager = g_2.b()
            val duration = it.g()
            val callback = it.t
            // Under the manager lock: if this callback is the one showing, its duration is updated
            // and its timer restarted. Otherwise it is queued as next, reusing the existing next
            // record when it holds the same callback.
            synchronized(manager.a) {
                if (manager.c(callback)) {
                    val current = manager.c
                    current.b = duration
                    manager.b.removeCallbacksAndMessages(current)
                    manager.f(manager.c)
                } else {
                    val next = manager.d
                    if (next != null && callback != null && next.a.get() === callback) {
                        manager.d.b = duration
                    } else {
                        manager.d = g_2.c_2(duration, callback)
                    }
                    val current = manager.c
                    // When nothing is showing, or manager.a(current, 4) returns false, the pending
                    // record becomes current and is shown.
                    if (current == null || !manager.a(current, 4)) {
                        manager.c = null
                        val pending = manager.d
                        if (pending != null) {
                            manager.c = pending
                            manager.d = null
                            val shown = pending.a.get()
                            if (shown != null) {
                                shown.show()
                            } else {
                                // The record's callback reference can already be cleared; then
                                // nothing is left current.
                                manager.c = null
                            }
                        }
                    }
                }
            }
        }
        updateHandler.sendEmptyMessageDelayed(0, 6000)
    }

    /**
     * Drops the activity reference and unregisters the listener so neither outlives the destroyed
     * activity.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        activity = null
        updateListener?.let {
            updateManager?.unregisterListener(it)
        }
    }
}
