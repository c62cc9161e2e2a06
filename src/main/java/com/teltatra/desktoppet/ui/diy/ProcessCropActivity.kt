/*
 * Shows a progress screen while a DIY pet is generated from the cropped bitmap, moving a seek bar
 * as generation results arrive. init attaches four LiveData observers and then starts generation.
 * On Loading, pet 8888 is taken out of the pet service and its active record is queried;
 * handleActive keeps that record in activePet and deletes it. On Success with 100, the pet is
 * loaded, which shows an interstitial, and the kept record is inserted again; handleActiveInsert
 * then adds it back to the service. onDestroy writes back any record still kept.
 */
package com.teltatra.desktoppet.ui.diy

import android.graphics.Bitmap
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.teltatra.common.base.BaseBindingActivity
import app.resource.Result as Resource
import com.teltatra.desktoppet.bidding.CascadeAds
import com.teltatra.desktoppet.bidding.utils.EventLogger
import com.teltatra.desktoppet.data.entity.ActivePet
import com.teltatra.desktoppet.data.entity.Pet
import com.hiplay.pet.R
import app.config.AppConfig
import crop.CropDataHelper
import databinding.ActivityProcessCropBinding
import databinding.animAction
import databinding.flNative
import databinding.sbLoading
import ui.dialog.DiyFailDialog
import app.util.ViewModelUtils.observe as observeLiveData
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import com.teltatra.desktoppet.data.local.AppDatabase
import com.applovin.exoplayer2.a.OpenOrRemovePetAfterAd
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.PetServiceController
import app.viewmodel.ActivePetViewModel
import app.viewmodel.DiyPetViewModel
import app.viewmodel.PetViewModel

class ProcessCropActivity : BaseBindingActivity<ActivityProcessCropBinding>() {

    /**
     * Assigned at the start of init, before the observers that call handlePet can fire.
     */
    lateinit var cascadeAds: CascadeAds

    private val cropViewModel: DiyPetViewModel by viewModel()

    private val petViewModel: PetViewModel by viewModel()

    private val activeViewModel: ActivePetViewModel by viewModel()

    override fun init() {
        EventLogger.sendEvent("DiyProcessPageView")

        cascadeAds = CascadeAds(this, this, ADS_ID_NATIVE, binding.flNative, R.layout.max_native_m_2)
        observeLiveData(petViewModel.pet, this, ::handlePet)
        observeLiveData(cropViewModel.result, this, ::handleDownload)
        observeLiveData(activeViewModel.queriedPet, this, ::handleActive)
        observeLiveData(activeViewModel.insertedPetId, this, ::handleActiveInsert)
        with(binding.animAction) {
            setAnimation("lottie/process.json")
            playAnimation()
        }
        // Falls back to a blank bitmap when no cropped image is available
        val bitmap = CropDataHelper.getCroppedBitmap() ?: Bitmap.createBitmap(
            200,
            200,
            Bitmap.Config.ARGB_8888)
        // Generation starts only after every observer is attached, so handleDownload receives its
        // Loading and Success results.
        cropViewModel.generateDiyPet(bitmap)
    }

    /**
     * id tracks the lookup that failed, so the exception names that view; tv_ad_bg must exist but
     * is not passed to the binding.
     */
    override fun createBinding(): ActivityProcessCropBinding {
        val view = layoutInflater.inflate(R.layout.activity_process_crop, null, false)
        var id = R.id.anim_action
        val animAction = ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.anim_action)
        if (animAction != null) {
            id = R.id.fl_native
            val flNative = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fl_native)
            if (flNative != null) {
                id = R.id.sb_loading
                val sbLoading = ViewBindings.findChildViewById<AppCompatSeekBar>(view, R.id.sb_loading)
                if (sbLoading != null) {
                    id = R.id.tv_ad_bg
                    if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_ad_bg) != null) {
                        return ActivityProcessCropBinding(view as ConstraintLayout, animAction, flNative, sbLoading)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Empty override, so the back key does nothing here; the screen closes through finish, for
     * example from the failure dialog.
     */
    override fun onBackPressed() { }

    override fun onDestroy() {
        super.onDestroy()
        // Stops generation so no further results reach a destroyed screen.
        cropViewModel.generationJob?.cancel(null)
        AppConfig.initialized = true
        binding.animAction.cancelAnimation()
        binding.animAction.removeAllAnimatorListeners()
        // A record still saved here was removed for a generation that failed or was left before
        // 100: it goes back here (the view models are cleared by now).
        if (!isChangingConfigurations) activePet?.let {
            // Runs on GlobalScope with the IO dispatcher because the activity and its view model
            // scopes are ending.
            GlobalScope.launch(Dispatchers.IO) {
                AppDatabase.getInstance(applicationContext).activePetDao().insert(it)
                PetServiceController.addPet(it.petID)
            }
        }
    }

    private fun handlePet(pet: Pet) {
        // Only the DIY pet loaded after a finished generation triggers the interstitial;
        // OpenOrRemovePetAfterAd runs as the fallback action.
        if (pet.id == DIY_PET_ID) {
            cascadeAds.showWithFallback(ADS_ID_INTER, OpenOrRemovePetAfterAd(this, pet, 7))
        }
    }

    private fun handleDownload(resource: Resource<*>) {
        when (resource) {
            is Resource.Loading -> {
                // Unregisters the DIY pet and queries its record; handleActive then stores and
                // deletes that record so it can be restored afterwards.
                PetServiceController.removePet(DIY_PET_ID)
                activeViewModel.viewModelScope.launch {
                    activeViewModel.queryById(DIY_PET_ID)
                }
                binding.sbLoading.progress = 10
            }
            is Resource.Success<*> -> {
                // data is read as Int? and null falls back to 10; for example, data 55 sets the
                // bar to 55.
                binding.sbLoading.progress = resource.data as Int? ?: 10
                // Only exactly 100 completes: the pet loads for handlePet and the kept record is
                // inserted again.
                if (resource.data == 100) {
                    EventLogger.sendEvent("DiyProcessSuccess")
                    petViewModel.loadPetById(DIY_PET_ID)
                    activePet?.let { activeViewModel.insertPet(it) }
                    // Cleared so onDestroy does not insert the same record a second time.
                    activePet = null
                }
            }
            is Resource.Failure -> {
                binding.animAction.cancelAnimation()
                binding.animAction.removeAllAnimatorListeners()
                // The animation still stops, but no dialog is shown on a closing screen.
                if (isDestroyed || isFinishing) return
                DiyFailDialog(this).apply {
                    onConfirm = { finish() }
                    if (!isFinishing){
                        show()
                        val bundle = Bundle().apply { putString("error_log", "${resource.error}") }
                        EventLogger.logEvent("DiyFailPopupView", bundle)
                    }
                }
            }
        }
    }

    /**
     * Holds the record removed during Loading until it is inserted again; null means nothing is
     * pending.
     */
    var activePet: ActivePet? = null

    private fun handleActive(petData: ActivePet?) {
        // A null query result leaves activePet unchanged and removes nothing.
        petData?.let {
            activePet = petData
            activeViewModel.removePet(petData.petID)
        }
    }

    private fun handleActiveInsert(id: Int) {
        // id is the row id from insertedPetId, so the service registers the record that was just
        // inserted.
        PetServiceController.addPet(id)
    }


    companion object {
        /**
         * Fixed id shared by the service calls, the database query and the pet load.
         */
        private const val DIY_PET_ID = 8888
        private const val ADS_ID_NATIVE = "natProcCrop"
        private const val ADS_ID_INTER = "intProcCrop"
    }
}
