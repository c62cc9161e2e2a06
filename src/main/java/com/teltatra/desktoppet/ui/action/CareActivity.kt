/*
 * Shows the result screen after a care action on a pet. It inflates and checks the layout, plays a
 * Lottie clip, shows a "+100" message chosen from the "key_behavior" extra, and loads either the
 * stored pet thumbnail or a scene image from the pet data folder. When a behavior is given, init
 * starts a CareActivityAdTimer and keeps it in timer, and onDestroy cancels both the timer and the
 * animation. onAdClosed opens FinishActivity with the same "pet_id" and closes this screen. init
 * and onDestroy cast binding to LayoutAnimazingBinding, the type createBinding returns.
 */
package com.teltatra.desktoppet.ui.action

import android.content.Intent
import android.os.CountDownTimer
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.care.CareActivityAdTimer
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.teltatra.common.base.BaseBindingActivity
import com.blankj.utilcode.util.Utils
import com.teltatra.desktoppet.bidding.AdManager
import com.teltatra.desktoppet.bidding.utils.EventLogger
import com.teltatra.desktoppet.data.local.AppDatabase
import com.hiplay.pet.R
import app.binding.LayoutAnimazingBinding
import extensions.show
import listeners.CareClickListener
import app.util.PetFiles
import java.io.File

class CareActivity : BaseBindingActivity<LayoutAnimazingBinding>() {

    companion object {
        /**
         * Fallback for a missing "pet_id" extra. Any id of 0 or below takes the no-pet branch in
         * init, which shows the scene image instead of a stored thumbnail.
         */
        const val DEFAULT_VALUE = 0
    }

    /**
     * Holds the timer started in init, which happens only when a behavior is present. It stays
     * null otherwise and is reset to null in onDestroy after cancel.
     */
    var timer: CountDownTimer? = null

    /**
     * Null only when the activity has no intent. A missing extra gives DEFAULT_VALUE, which is why
     * the uses below fall back with ?: DEFAULT_VALUE.
     */
    private val petId by lazy {
        intent?.getIntExtra("pet_id", DEFAULT_VALUE)
    }
    /**
     * The care action name. "eat", "play", "wash" and "sleep" are handled. It picks the Lottie
     * file, the message, the target image view and the scene folder, and null skips the animation
     * and the timer.
     */
    private val behavior by lazy {
        intent?.getStringExtra("key_behavior")
    }

    /**
     * Looks up each required child view in a fixed order and sets missingId just before each
     * lookup, so the thrown exception names the first view not found. For example, if btn_operate
     * is absent, missingId is btn_operate and the message carries its resource name. tv_ad_bg_s
     * must exist but is not passed to the binding.
     */
    override fun createBinding(): LayoutAnimazingBinding {
        val root = layoutInflater.inflate(R.layout.layout_animazing, null, false)
        var missingId = R.id.anim_action
        val animAction = ViewBindings.findChildViewById<LottieAnimationView>(root, R.id.anim_action)
        if (animAction != null) {
            missingId = R.id.btn_operate
            val btnOperate = ViewBindings.findChildViewById<TextView>(root, R.id.btn_operate)
            if (btnOperate != null) {
                missingId = R.id.buddy_clean
                val buddyClean = ViewBindings.findChildViewById<ImageView>(root, R.id.buddy_clean)
                if (buddyClean != null) {
                    missingId = R.id.buddy_eat
                    val buddyEat = ViewBindings.findChildViewById<ImageView>(root, R.id.buddy_eat)
                    if (buddyEat != null) {
                        missingId = R.id.buddy_play
                        val buddyPlay = ViewBindings.findChildViewById<ImageView>(root, R.id.buddy_play)
                        if (buddyPlay != null) {
                            missingId = R.id.buddy_sleep
                            val buddySleep = ViewBindings.findChildViewById<ImageView>(root, R.id.buddy_sleep)
                            if (buddySleep != null) {
                                missingId = R.id.cl_location
                                val clLocation =
                                        ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.cl_location)
                                if (clLocation != null) {
                                    missingId = R.id.fl_native
                                    val flNative = ViewBindings.findChildViewById<FrameLayout>(root, R.id.fl_native)
                                    if (flNative != null) {
                                        missingId = R.id.iv_buddy
                                        val ivBuddy = ViewBindings.findChildViewById<ImageView>(root, R.id.iv_buddy)
                                        if (ivBuddy != null) {
                                            missingId = R.id.space_clean_b
                                            val spaceCleanB =
                                                    ViewBindings.findChildViewById<View>(root, R.id.space_clean_b)
                                            if (spaceCleanB != null) {
                                                missingId = R.id.space_clean_t
                                                val spaceCleanT =
                                                        ViewBindings.findChildViewById<View>(root, R.id.space_clean_t)
                                                if (spaceCleanT != null) {
                                                    missingId = R.id.space_play_b
                                                    val spacePlayB =
                                                            ViewBindings.findChildViewById<View>(root, R.id.space_play_b)
                                                    if (spacePlayB != null) {
                                                        missingId = R.id.space_play_t
                                                        val spacePlayT = ViewBindings.findChildViewById<View>(root,
                                                                R.id.space_play_t)
                                                        if (spacePlayT != null) {
                                                            missingId = R.id.space_sleep_b
                                                            val spaceSleepB = ViewBindings.findChildViewById<View>(root,
                                                                    R.id.space_sleep_b)
                                                            if (spaceSleepB != null) {
                                                                missingId = R.id.space_sleep_t
                                                                val spaceSleepT = ViewBindings.findChildViewById<View>(
                                                                        root, R.id.space_sleep_t)
                                                                if (spaceSleepT != null) {
                                                                    missingId = R.id.tv_ad_bg_s
                                                                    if (ViewBindings.findChildViewById<TextView>(root,
                                                                                    R.id.tv_ad_bg_s) != null) {
                                                                        return LayoutAnimazingBinding(
                                                                                root as ConstraintLayout, animAction,
                                                                                btnOperate, buddyClean, buddyEat,
                                                                                buddyPlay, buddySleep, clLocation,
                                                                                flNative, ivBuddy, spaceCleanB,
                                                                                spaceCleanT, spacePlayB, spacePlayT,
                                                                                spaceSleepB, spaceSleepT)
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
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the numeric id into a
        // readable "package:id/name" string.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun init() {
        // Starts loading the interstitial as soon as the page opens, before any behavior handling.
        AdManager.getInterstitial(this).load(null)
        EventLogger.sendEvent("CarePageView")

        behavior?.let {
            // The timer and animation start only for a non-null behavior. The Lottie asset is
            // lottie/<behavior>.json, e.g. lottie/eat.json for "eat".
            timer = CareActivityAdTimer(this).start()
            (binding as LayoutAnimazingBinding).animAction.apply {
                setAnimation("lottie/$it.json")
                playAnimation()
            }
        }
        with(binding as LayoutAnimazingBinding) {
            // Both elevations are reset to 0 first, so only the "sleep" case raises them.
            ivBuddy.elevation = 0f
            clLocation.elevation = 0f
            // Defaults for a null or unrecognised behavior: the plain buddy_is_full text with no
            // "+100", and ivBuddy as the thumbnail target.
            var text = getString(R.string.buddy_is_full)
            var view: ImageView = ivBuddy
            behavior?.let {
                // Each case joins a message and a stat name with "+100". For example, "eat" gives
                // buddy_is_full + ", " + feed + "+100". Each case also picks the buddy image view
                // that later receives the pet thumbnail.
                when (it) {
                    "eat" -> {
                        text = getString(R.string.buddy_is_full) + ", " +
                                getString(R.string.feed) + "+100"
                        view = buddyEat
                    }
                    "play" -> {
                        text = getString(R.string.buddy_have_fun) + ", " +
                                getString(R.string.happy) + "+100"
                        view = buddyPlay
                    }
                    "wash" -> {
                        text = getString(R.string.buddy_is_cleaned) + ", " +
                                getString(R.string.clean) + "+100"
                        view = buddyClean
                    }
                    "sleep" -> {
                        text = getString(R.string.buddy_woke_up) + ", " +
                                getString(R.string.sleep) + "+100"
                        view = buddySleep
                        // Only for sleep are clLocation and ivBuddy lifted to 50, which draws them
                        // over siblings with lower elevation.
                        clLocation.elevation = 50f
                        ivBuddy.elevation = 50f
                    }
                }
            }
            // The operate button also serves as the message label and shows the chosen text.
            btnOperate.text = text
            // Scene image: <basePath>/<petId>/scence_<behavior>/1.png, used only when the base folder is available
            var imgPath: String? = null
            // A missing "key_behavior" extra leaves imgPath null, as the block above tolerates
            // null.
            val fileName = "scence_$behavior"
            val basePath = PetFiles.dataRoot
            // With petId 3 and behavior "eat", this is dataRoot/3/scence_eat/1.png. With no
            // intent, petId prints as "null" in the template.
            val mainPath = "$basePath${File.separator}$petId${File.separator}$fileName${File.separator}1.png"
            // Only the existence of the base folder is checked, not whether 1.png itself is
            // present.
            if (behavior != null && File(basePath).exists()) {
                imgPath = mainPath
            }
            // A positive id loads the stored pet's thumbUrl into the behavior-specific view and
            // makes ivBuddy INVISIBLE, which keeps its layout space. Otherwise the scene file goes
            // into ivBuddy; when imgPath is null, the load receives null.
            if ((petId ?: DEFAULT_VALUE) > 0) {
                val pet = AppDatabase.getInstance(Utils.getApp())
                        .petDao()
                        .getPetById(petId ?: DEFAULT_VALUE)
                Glide.with(this@CareActivity)
                        .load(pet.thumbUrl)
                        .into(view)
                ivBuddy.visibility = View.INVISIBLE
            } else {
                Glide.with(this@CareActivity)
                        .load(imgPath?.let { File(it) }).into(ivBuddy)
                ivBuddy.show()
            }
            btnOperate.setOnClickListener(CareClickListener(this@CareActivity, 1))
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Stops the Lottie clip and drops its listeners, then cancels the timer so it does not keep
     * counting after the activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        (binding as LayoutAnimazingBinding).animAction.cancelAnimation()
        (binding as LayoutAnimazingBinding).animAction.removeAllAnimatorListeners()
        timer?.cancel()
        timer = null
    }

    /** After the interstitial: the finish screen for the same pet. */
    fun onAdClosed() {
        // Passes petId on, defaulting to 0. finish() removes this screen, so Back from the finish
        // screen does not return here.
        startActivity(Intent(this, FinishActivity::class.java).putExtra("pet_id", petId ?: DEFAULT_VALUE))
        finish()
    }
}
