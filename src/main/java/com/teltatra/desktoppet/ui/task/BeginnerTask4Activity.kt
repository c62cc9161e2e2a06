/*
 * The screen for the fourth beginner task logs a page view, creates a CascadeAds helper tied to
 * the binding's ad frame, and goes fullscreen. The back button and the back key both call
 * showWithFallback with "intBegTask4" and finish only inside its callback. The adopt button sets
 * the beginner-task pref, then loads or creates pet id 1 in a coroutine and opens DownloadActivity
 * with it. createBinding inflates the layout and checks each required child view before it builds
 * the binding.
 */
package com.teltatra.desktoppet.ui.task

import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.config.AppConfig
import app.binding.LayoutBeginnerTask4Binding
import com.teltatra.common.base.BaseBindingActivity
import com.teltatra.desktoppet.bidding.CascadeAds
import com.teltatra.desktoppet.bidding.utils.EventLogger
import com.teltatra.desktoppet.data.entity.Pet
import com.teltatra.desktoppet.data.local.AppDatabase
import com.teltatra.desktoppet.ui.download.DownloadActivity
import com.hiplay.pet.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BeginnerTask4Activity : BaseBindingActivity<ViewBinding>() {
    /**
     * Assigned only in init; onKeyDown reads it, so a key event before init would throw
     * UninitializedPropertyAccessException.
     */
    lateinit var cascadeAds:CascadeAds
    override fun init() {
        EventLogger.logEvent("Mission4PageView")
        // The cast holds because createBinding either returns a LayoutBeginnerTask4Binding or
        // throws.
        cascadeAds=CascadeAds(
            this,
            this,
            "natBegTask4",
            (binding as LayoutBeginnerTask4Binding).frameLayout, R.layout.max_native_m_1
        )
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        (binding as LayoutBeginnerTask4Binding).backButton.setOnClickListener {
            // finish is passed as the callback, so the activity stays open until CascadeAds
            // invokes it.
            cascadeAds.showWithFallback("intBegTask4") {
                finish()
            }
        }
        (binding as LayoutBeginnerTask4Binding).adoptButton.setOnClickListener {
            // The pref is set before the coroutine starts, so it stays true even if loading the
            // pet fails.
            AppConfig::finishBeginnerTaskPref.set(true)
            // The launch uses GlobalScope's default dispatcher; loadStarterPet switches to IO and
            // Main for its own steps.
            GlobalScope.launch{
                loadStarterPet(this@BeginnerTask4Activity)
            }
        }
    }

    // Reads the starter pet, creating and storing it if missing, then opens the download screen.
    private suspend fun loadStarterPet(context: Context) {
        // Declared var so the missing-row branch can replace the null with a newly built pet.
        var starterPet = withContext(Dispatchers.IO){
            AppDatabase.getInstance(context).petDao().getPetById(1)
        }
        if (starterPet == null){
            withContext(Dispatchers.IO){
                // The assignment runs inside the IO block and its Unit result is discarded; only
                // the side effect on starterPet matters.
                starterPet=Pet(1,"Sans x Frisk","Sans x Frisk",
                    "Sans x Frisk",
                    "files/1.zip", false, false,
                    "files/thumb_1.png",
                    "files/thumb_1.png",
                    1675526979915L,
                    true,
                    true,
                    false,
                    false,
                    "",
                    true,
                    "app", "Sans x Frisk"
                )
            }
            // This insert sits outside withContext, so it runs on the dispatcher of the launching
            // coroutine, not Dispatchers.IO.
            AppDatabase.getInstance(context).petDao().insert(starterPet)
        }
        // startActivity and finish touch the UI, so they are moved to the main thread.
        withContext(Dispatchers.Main){
            startActivity(DownloadActivity.DownloadNavigator.createIntent(this@BeginnerTask4Activity,starterPet,0))
            finish()
        }
    }


    /**
     * Each step sets missingId before its lookup, so a failed lookup leaves that view's id behind.
     * For example, if btn_back is absent, missingId is R.id.btn_back when the chain ends. Only the
     * root, both buttons and the native frame go into the binding; the other views are just
     * checked for presence.
     */
    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.layout_beginner_task4, null, false)
        // Id of the first required child view that is missing, used in the error message
        var missingId = R.id.btn_adopt
        val adoptButton = ViewBindings.findChildViewById<Button>(view, R.id.btn_adopt)
        if (adoptButton != null) {
            missingId = R.id.btn_back
            val backButton = ViewBindings.findChildViewById<Button>(view, R.id.btn_back)
            if (backButton != null) {
                missingId = R.id.cl_top
                if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.cl_top) != null) {
                    missingId = R.id.fl_native
                    val nativeLayout = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fl_native)
                    if (nativeLayout != null) {
                        missingId = R.id.ic_dialog
                        if (ViewBindings.findChildViewById<ImageView>(view, R.id.ic_dialog) != null) {
                            missingId = R.id.iv_2
                            if (ViewBindings.findChildViewById<ImageView>(view, R.id.iv_2) != null) {
                                missingId = R.id.iv_content
                                if (ViewBindings.findChildViewById<ImageView>(view, R.id.iv_content) != null) {
                                    missingId = R.id.iv_dog
                                    if (ViewBindings.findChildViewById<ImageView>(view, R.id.iv_dog) != null) {
                                        missingId = R.id.tv_1
                                        if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_1) != null) {
                                            missingId = R.id.tv_ad_bg
                                            if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_ad_bg) != null) {
                                                return LayoutBeginnerTask4Binding(view as ConstraintLayout, adoptButton, backButton, nativeLayout)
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
        // The id is turned into its full resource name for the exception message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Only ACTION_DOWN events are handled here; other actions go straight to super.
        if (event.action==KeyEvent.ACTION_DOWN){
            when(keyCode){
                KeyEvent.KEYCODE_BACK->{
                        cascadeAds.showWithFallback("intBegTask4") {
                            finish()
                        }
                    // For back, super.onKeyDown is skipped, so closing the activity is left to the
                    // CascadeAds callback.
                    return false
                }
            }

        }
        return super.onKeyDown(keyCode, event)
    }
}
