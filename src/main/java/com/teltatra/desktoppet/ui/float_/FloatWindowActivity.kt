/*
 * Hosts a single popup fragment in a centered, transparent window with no title. The fragment is
 * chosen by the "type_flow_window" extra. init sets window flags from the remote "immersion" flag.
 * It then maps four pet-need actions to a NeedDialogFragment, calling refreshPopupState first, and
 * maps every other value to PermissionOutFragment. Fragments close the window through onClose.
 * onStart and onStop keep AppLifecycleTracker's count of started float windows. Transition
 * animations are switched off both on create and on finish.
 */
package com.teltatra.desktoppet.ui.float_

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.core.view.WindowInsetsCompat
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.blankj.utilcode.util.Utils
import com.teltatra.common.base.BaseBindingActivity
import com.teltatra.desktoppet.bidding.AppLifecycleTracker
import com.teltatra.desktoppet.bidding.RemoteConfig
import com.teltatra.desktoppet.bidding.utils.EventLogger
import com.hiplay.pet.R
import app.binding.ActivityFlowWindowBinding
import app.floatwindow.FloatWindowClickListener
import app.util.PetServiceController
import app.config.AppConfig

class FloatWindowActivity : BaseBindingActivity<ViewBinding>(), BaseFloatFragment.OnFloatFragmentListener {

    private val flowType by lazy {
        intent.getStringExtra("type_flow_window")
    }

    override fun finish() {
        super.finish()
        // Called right after super.finish(), where Android applies the override to this exit.
        overridePendingTransition(0, 0) //去掉页面进入和退出动画
    }

    override fun init() {
        val dm = DisplayMetrics()
        windowManager.defaultDisplay.getRealMetrics(dm)
        // Centers the window and wraps its height to the content; the width is left as it was.
        val params = window.attributes
        params.gravity = Gravity.CENTER
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.attributes = params
        // With the flag on, both system bars are hidden. With it off, the window is marked
        // non-touch-modal, so touches outside its bounds pass to the windows behind it.
        if (RemoteConfig.getFlag("immersion", null, true)) {
            // 隐藏底部导航栏
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                window.insetsController?.hide(WindowInsetsCompat.Type.navigationBars())
                window.insetsController?.hide(WindowInsetsCompat.Type.statusBars())
            } else {
                window.setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
                );
                window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN;
            }
        } else {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
            )
        }
        // Transparent status bar and decor, so only the fragment's own drawing is visible.
        window.run {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

            statusBarColor = Color.TRANSPARENT
            decorView.setBackgroundColor(Color.TRANSPARENT)
        }

        val flowWindow = intent.getStringExtra("type_flow_window")
        // The four buddy actions each give a behavior key to NeedDialogFragment. The permission
        // action and any unknown or null value both show PermissionOutFragment with an empty
        // arguments bundle.
        val fragment = when (flowWindow) {
            //eat
            "com.teltatra.desktoppet.buddy.hungry" -> {
                // In landscape this call finishes the activity; the code below still runs.
                refreshPopupState()
                NeedDialogFragment.NeedDialogFactory.newInstance("eat")
            }
            //wash
            "com.teltatra.desktoppet.buddy.dirty" -> {
                refreshPopupState()
                NeedDialogFragment.NeedDialogFactory.newInstance("wash")
            }
            //play
            "com.teltatra.desktoppet.buddy.play" -> {
                refreshPopupState()
                NeedDialogFragment.NeedDialogFactory.newInstance("play")
            }
            //sleep
            "com.teltatra.desktoppet.buddy.sleep" -> {
                refreshPopupState()
                NeedDialogFragment.NeedDialogFactory.newInstance("sleep")
            }
            //permission
            "com.teltatra.desktoppet.top.permission" -> {
                PermissionOutFragment().apply { arguments = Bundle() }
            }
            else -> {
                PermissionOutFragment().apply { arguments = Bundle() }
            }
        }
        val beginTransaction = supportFragmentManager.beginTransaction()
        beginTransaction.add(R.id.fl_content, fragment)
        // Allowing state loss lets the add go through even after state has been saved, but then
        // the fragment is not restored.
        beginTransaction.commitAllowingStateLoss()
        (bind as ActivityFlowWindowBinding).flContent.setOnClickListener(FloatWindowClickListener())
    }

    /**
     * fl_content is the only required child, and the root must be a FrameLayout.
     */
    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_flow_window, null, false)
        val flContent = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fl_content)
        if (flContent == null) {
            val resourceName = view.resources.getResourceName(R.id.fl_content)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        return ActivityFlowWindowBinding(view as FrameLayout, flContent)
    }

    /**
     * Stores whether the popup was blocked by landscape in AppConfig.showBehaviorLandscapePref. In
     * landscape it also logs CarePopupViewFail with reason "landscape" and finishes. In both
     * orientations it then asks the pet service to refresh its timer.
     */
    fun refreshPopupState() {
        if (Utils.getApp().resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            val bundle = Bundle()
            bundle.putString("reason", "landscape")
            EventLogger.logEvent("CarePopupViewFail", bundle)
            AppConfig.showBehaviorLandscapePref = true
            finish()
        } else {
            AppConfig.showBehaviorLandscapePref = false
        }

        val serviceIntent =
            PetServiceController.createServiceIntent().apply {
                action = "com.teltatra.desktoppet.refresh.timer"
            }
        // Runs in both orientations, so the timer is refreshed even when the popup is dropped.
        PetServiceController.startServiceSafely(serviceIntent)
    }

    override fun onClose() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // requestWindowFeature works only before any content is set, so it comes ahead of
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        overridePendingTransition(0, 0) //去掉页面进入和退出动画
        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // Incremented here and decremented in onStop, so the count covers windows between those
        // two callbacks.
        AppLifecycleTracker.instance.startedFloatWindows++
    }

    override fun onStop() {
        super.onStop()
        AppLifecycleTracker.instance.startedFloatWindows--
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    object FloatWindowNavigator {

        /**
         * Pass one of the buddy or permission action strings that init matches; any other string
         * shows the permission fragment.
         */
        fun createIntent(context: Context, type: String): Intent {
            return Intent(context, FloatWindowActivity::class.java).apply {
                putExtra("type_flow_window", type)
            }
        }
    }
}
