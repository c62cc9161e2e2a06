/*
 * Care popup for one randomly chosen active pet and one need, given as "key_behavior" ("eat",
 * "sleep", "play" or "wash"). initView bumps a show counter, picks an active pet from the local
 * database, loads its Pet record, and sets images and texts by behavior. The button gets a
 * CarePopupClickListener with the pet and a function id. A CarePopupView or CarePopupViewFail
 * event is logged in either case. NeedDialogFactory creates the fragment with its argument.
 */
package com.teltatra.desktoppet.ui.float_

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.blankj.utilcode.util.Utils
import com.teltatra.desktoppet.bidding.utils.EventLogger
import com.teltatra.desktoppet.data.local.AppDatabase
import com.teltatra.desktoppet.widget.StrokeTextView
import com.hiplay.pet.R
import app.binding.FragmentNeedBinding
import app.floatwindow.CarePopupClickListener
import app.util.PetFiles
import app.config.AppConfig
import java.io.File

class NeedDialogFragment : BaseFloatFragment<FragmentNeedBinding>() {

    /**
     * Null if the fragment was made without NeedDialogFactory. It then falls to the else branch:
     * generic background, hungry texts and an empty function id.
     */
    private val behaviorKey by lazy {
        arguments?.getString("key_behavior")
    }

    /**
     * Uses the fragment's layoutInflater rather than the inflater parameter. The lookups are
     * chained and missingId tracks the current one, so the exception names the first absent view.
     */
    override fun createBinding(inflater: LayoutInflater): FragmentNeedBinding {
        val view = layoutInflater.inflate(R.layout.fragment_need, null, false)
        // id of the first view that could not be found
        var missingId = R.id.btn_go
        val button = ViewBindings.findChildViewById<Button>(view, R.id.btn_go)
        if (button != null) {
            missingId = R.id.iv_bg
            val ivBg = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_bg)
            if (ivBg != null) {
                missingId = R.id.iv_buddy
                val ivBuddy = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_buddy)
                if (ivBuddy != null) {
                    missingId = R.id.iv_status
                    // iv_status must exist, but it is not passed into the binding.
                    if (ViewBindings.findChildViewById<ImageView>(view, R.id.iv_status) != null) {
                        missingId = R.id.space_b
                        val spaceB = ViewBindings.findChildViewById<View>(view, R.id.space_b)
                        if (spaceB != null) {
                            missingId = R.id.tv_need
                            val tvNeed = ViewBindings.findChildViewById<StrokeTextView>(view, R.id.tv_need)
                            if (tvNeed != null) {
                                missingId = R.id.tv_status
                                val tvStatus = ViewBindings.findChildViewById<StrokeTextView>(view, R.id.tv_status)
                                if (tvStatus != null) {
                                    return FragmentNeedBinding(
                                        view as ConstraintLayout,
                                        button,
                                        ivBg,
                                        ivBuddy,
                                        spaceB,
                                        tvNeed,
                                        tvStatus
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initView(view: View) {
        // Counted each time the view is set up, whether or not a pet is found.
        val behaviorTimes = AppConfig.behaviorTimePref
        AppConfig.behaviorTimePref = behaviorTimes + 1
        val activePetDao = AppDatabase.getInstance(Utils.getApp()).activePetDao()
        val allActivePets = activePetDao.getAll()
        // Stays 0 when there are no active pets; the lookup below then decides between showing a
        // pet and logging pet_is_null.
        var randomPetId = 0
        if (allActivePets.isNotEmpty()) {
            // Math.random() is in [0, 1), so the index is in 0 until size. For example, with 3
            // pets and 0.7: 0.7 * 3 = 2.1, which truncates to index 2.
            randomPetId = allActivePets[(Math.random() * allActivePets.size).toInt()].petID
        }
        val pet =
            AppDatabase.getInstance(context as Activity).petDao().getPetById(randomPetId)
        if (pet != null) {
            val storagePath = PetFiles.dataRoot
            val petId = randomPetId.toString()
            val bgName = "bg_behavior_" + behaviorKey
            // For pet 5 and "eat" this gives dataRoot/5/bg_behavior/bg_behavior_eat.png. With a
            // null key, the name becomes bg_behavior_null.
            val behaviorBgPath = storagePath + File.separator + petId + File.separator + "bg_behavior" + File.separator + bgName + ".png"
            // Null when the storage root is missing. The id <= 0 branch below then loads no
            // file.
            val file = if (File(storagePath).exists()) behaviorBgPath else null
            var functionId = ""
            // The hungry texts are the defaults, kept for "eat" and for unknown keys.
            var placeHolderTextId = R.string.dialog_need_hungry
            var statusTextId = R.string.dialog_status_hungry
            // Each case sets the function id used by the click listener and the analytics event,
            // and picks the built-in background.
            val imgId: Int = when (behaviorKey) {
                "eat" -> {
                    functionId = "hungrytime"
                    R.drawable.bg_outside_dialog_e
                }
                "sleep" -> {
                    functionId = "sleeptime"
                    statusTextId = R.string.dialog_status_tired
                    placeHolderTextId = R.string.dialog_need_tired
                    R.drawable.bg_outside_dialog_s
                }
                "play" -> {
                    functionId = "talktime"
                    statusTextId = R.string.dialog_status_bored
                    placeHolderTextId = R.string.dialog_need_bored
                    R.drawable.bg_outside_dialog_p
                }
                "wash" -> {
                    functionId = "cleantime"
                    statusTextId = R.string.dialog_status_dirty
                    placeHolderTextId = R.string.dialog_need_dirty
                    R.drawable.bg_outside_dialog_c
                }
                else -> R.drawable.bg_outside_dialog
            }
            // A positive id shows the thumbnail plus the built-in background. Otherwise, the
            // stored background file fills ivBg and ivBuddy is left unset.
            if (pet.id > 0) {
                Glide.with(this)
                    .load(pet.thumbUrl)
                    .into(binding.ivBuddy)
                binding.ivBg.setImageResource(imgId)
            } else {
                Glide.with(this).asBitmap().load(file?.let { File(it) }).into(binding.ivBg)
            }
            binding.tvStatus.text = getString(statusTextId)
            binding.tvNeed.text = getString(placeHolderTextId)
            // The listener gets the random active id and the loaded Pet, plus the function id for
            // this need.
            val clickListener = CarePopupClickListener(this, randomPetId, pet, functionId)
            binding.button.setOnClickListener(clickListener)
            val bundle = Bundle()
            bundle.putString("pet_name", pet.name)
            bundle.putString("function_id", functionId)
            EventLogger.logEvent("CarePopupView", bundle)
        } else {
            // Reached when no Pet matches the chosen id, including id 0 from an empty active list.
            val bundle = Bundle()
            bundle.putString("reason", "pet_is_null")
            EventLogger.logEvent("CarePopupViewFail", bundle)
        }
    }

    object NeedDialogFactory {

        /**
         * Stores the behavior under "key_behavior", which the lazy behaviorKey reads back.
         */
        fun newInstance(behavior: String): NeedDialogFragment {
            val bundle = Bundle().apply {
                putString("key_behavior", behavior)
            }
            return NeedDialogFragment().apply {
                arguments = bundle
            }
        }
    }
}
