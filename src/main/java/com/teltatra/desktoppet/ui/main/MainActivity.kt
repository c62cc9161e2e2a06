/*
 * Runs the main screen: it builds the view binding by hand, puts four PetLayout slots into a
 * shared view-model list, and wires those slots and a bottom-sheet pet editor to click listeners
 * and view-model observers. createBinding looks up every required view and throws with the
 * resource name of the first one missing. init registers the in-app update checker, sets up ads,
 * listeners, observers and the optional purchase and notification prompts. Lifecycle callbacks
 * pause and resume the slots, reload active pets on each resume, and on start finish an
 * overlay-permission round trip. bindPet fills the editor from the database and records
 * currentPetId, which onStart later uses to show the pet.
 */
package com.teltatra.desktoppet.ui.main

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings
import app.binding.ActivityMainBinding
import app.binding.PageEmptyBinding
import app.click.IndexedClickListener
import app.config.AppConfig
import helpers.ViewUtils
import ui.media.DispatchClickListener
import app.lifecycle.InstallStateListener
import app.lifecycle.OverlayPermissionChecker
import app.main.listeners.ActivePetsHandler
import app.main.listeners.HideHandler
import app.main.listeners.IapClickListener
import app.main.listeners.MainActionClickListener
import app.main.listeners.NavClickListener
import app.main.listeners.NotificationPermissionRequest
import app.main.listeners.RemoveHandler
import app.main.listeners.SheetActionClickListener
import app.main.listeners.SheetStateCallback
import app.main.listeners.ShowHandler
import ui.dialog.NotificationPermissionDialog
import app.ui.listener.ViewClickListener
import app.util.PetServiceController
import app.util.RateDialogHelper
import app.util.ViewModelUtils
import app.viewmodel.ActivePetViewModel
import app.viewmodel.GetAllPetsCoroutine
import app.viewmodel.PetViewModel
import app.viewmodel.RetrofitViewModel
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.teltatra.common.base.BaseBindingActivity
import com.teltatra.common.utils.UpdateUtil
import com.teltatra.desktoppet.bidding.CascadeAds
import com.teltatra.desktoppet.bidding.RemoteConfig
import com.teltatra.desktoppet.bidding.utils.EventLogger
import com.teltatra.desktoppet.data.local.AppDatabase
import com.teltatra.desktoppet.feature.pet.PetLayout
import com.teltatra.desktoppet.ui.iap.IAPActivity
import com.teltatra.desktoppet.ui.list.ClazzListActivity
import com.teltatra.desktoppet.widget.FitBottomImageView
import com.hiplay.pet.R
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * onActivityResult and onBackPressed are deprecated platform callbacks, so the warning is
 * suppressed for the whole class.
 */
@Suppress("DEPRECATION")
class MainActivity : BaseBindingActivity<ActivityMainBinding>() {

    /**
     * When true, the next onStart checks the overlay permission, logs the outcome and resets this
     * to false, so each request is handled by exactly one onStart.
     */
    var authorizeRequested = false

    /**
     * Lazily read; null when the activity has no intent, false when the extra is absent.
     */
    private val isPopInfo: Boolean? by lazy {
        intent?.getBooleanExtra("is_pop_info", false)
    }

    val petViewModel by viewModel<PetViewModel>()
    val activePetViewModel by viewModel<ActivePetViewModel>()
    /**
     * Koin view models scoped to this activity; petLayoutViewModel holds the petLayouts slot list
     * and petCount used by bindPet.
     */
    val petLayoutViewModel by viewModel<RetrofitViewModel>()
    /**
     * Assigned at the top of init; reading it before init runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var cascadeAds: CascadeAds

    /**
     * Sends a MainPageClick event with the given label under the "button" key.
     */
    fun logMainPageClick(button: String) {
        val bundle = Bundle()
        bundle.putString("button", button)
        EventLogger.logEvent("MainPageClick", bundle)
    }

    /**
     * Id of the pet last loaded into the editor by bindPet, 0 until then; onStart passes it to
     * showPet once overlay permission is granted.
     */
    var currentPetId = 0

    override fun init() {
        // The native ad for placement "natMain" is shown inside flNative using the max_native_m_2
        // layout.
        cascadeAds = CascadeAds(
            this,
            this,
            "natMain",
            vb.flNative,
            R.layout.max_native_m_2,
            true
        )

        // UpdateUtil is a shared object: it gets this activity, follows its lifecycle, and holds
        // both the update manager and the install listener.
        UpdateUtil.activity = this
        lifecycle.addObserver(UpdateUtil)
        UpdateUtil.mAppUpdateManager = AppUpdateManagerFactory.create(this)
        val appUpdateInfo = UpdateUtil.mAppUpdateManager!!.appUpdateInfo
        // appUpdateInfo is an asynchronous task; the listener runs only if the update info is
        // fetched successfully.
        appUpdateInfo.addOnSuccessListener(com.applovin.exoplayer2.a.FlexibleUpdateStarter(this))
        val installStateListener = InstallStateListener()
        UpdateUtil.installStateListener = installStateListener
        UpdateUtil.mAppUpdateManager?.registerListener(installStateListener)

        petLayoutViewModel.petLayouts.clear() // the view model outlives a rotation, its slots do not
        // Insertion order fixes the slot indexes: plContent is 0, plContent1 is 1, plContent2 is 2
        // and plContent3 is 3, the indexes bindPet reads.
        petLayoutViewModel.petLayouts.add(vb.plContent)
        petLayoutViewModel.petLayouts.add(vb.plContent1)
        petLayoutViewModel.petLayouts.add(vb.plContent2)
        petLayoutViewModel.petLayouts.add(vb.plContent3)

        vb.btnList.setOnClickListener(MainActionClickListener(this, 0))
        vb.pageEmpty.btnPark.setOnClickListener(MainActionClickListener(this, 1))
        // The remote flag defaults to false, so the purchase button and pro label stay hidden
        // unless the flag is explicitly on; the click listener is attached either way.
        if (RemoteConfig.getFlag("iap", null, false)) {
            vb.btnIap.visibility = View.VISIBLE
            vb.tvPro.visibility = View.VISIBLE
        } else {
            vb.btnIap.visibility = View.GONE
            vb.tvPro.visibility = View.GONE
        }
        vb.btnIap.setOnClickListener(IapClickListener(this, 0))
        vb.plContent.setOnClickListener(NavClickListener(this, 0))
        vb.plContent1.setOnClickListener(IndexedClickListener(this, 11))
        vb.plContent2.setOnClickListener(MainActionClickListener(this, 2))
        vb.plContent3.setOnClickListener(IapClickListener(this, 1))
        vb.btnSet.setOnClickListener(NavClickListener(this, 1))

        // BottomSheetBehavior.from returns the behavior stored in the view's layout params, so
        // this instance is the same one onBackPressed and bindPet get.
        val behavior = BottomSheetBehavior.from(vb.bottomSheet)
        behavior.addBottomSheetCallback(SheetStateCallback(this))
        vb.bsCancel.setOnClickListener(SheetActionClickListener(this, behavior, 1))
        vb.tvNameEdit.setOnClickListener(MainActionClickListener(this, 3))
        vb.tvHideEdit.setOnClickListener(DispatchClickListener(this, behavior, 2))
        vb.tvShowEdit.setOnClickListener(ViewClickListener(this, behavior, 2))
        vb.tvShowDelete.setOnClickListener(SheetActionClickListener(this, behavior, 0))

        // Four streams from activePetViewModel, the pet list and the ids of pets shown, removed
        // and hidden, each go to a handler built with this activity.
        ViewModelUtils.observe(activePetViewModel.pets, this, ActivePetsHandler(this))
        ViewModelUtils.observe(activePetViewModel.shownPetId, this, ShowHandler(this))
        ViewModelUtils.observe(activePetViewModel.removedPetId, this, RemoveHandler(this))
        ViewModelUtils.observe(activePetViewModel.hiddenPetId, this, HideHandler(this))

        PetServiceController.ensureServiceRunning()

        //Check & show IAP dialog
        if (AppConfig.timesInfo < 3 && RemoteConfig.getFlag("switch_iap", null, false)) {
            // The counter goes up before the screen opens, so with the flag on it opens when
            // timesInfo is 0, 1 or 2 and stops once it reaches 3.
            AppConfig.timesInfo += 1
            val intent = Intent(this, IAPActivity::class.java)
            intent.putExtra("type", "main_auto")
            startActivity(intent)
        }

        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices never see
        // this dialog.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                EventLogger.logEvent("notiPermAsk")
                NotificationPermissionDialog(this).apply {
                    onConfirm = NotificationPermissionRequest(this@MainActivity)
                }.show()
            }
        }

        if (AppConfig.isFirstLaunch) {
            AppConfig.isFirstLaunch = false
        }
    }

    /**
     * Registered as a field initializer, which keeps registration before the activity reaches
     * STARTED as registerForActivityResult requires.
     */
    val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), com.applovin.exoplayer2.a.NotificationPermissionResult(24))

    override fun createBinding(): ActivityMainBinding {
        val view = layoutInflater.inflate(R.layout.activity_main, null, false)
        // Id of the last view looked up; reported when that view is missing
        var id = R.id.bottom_sheet
        // Each missing lookup leaves the run block through return@run with id still naming that
        // view, so the throw after the block reports it; e.g. a missing btn_set gives a message
        // with the btn_set resource name.
        run {
            val bottomSheet = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = R.id.bs_cancel
            val bsCancel = ViewBindings.findChildViewById<View>(view, id) ?: return@run
            id = R.id.btn_iap
            val btnIap = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.btn_list
            val btnList = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.btn_set
            val btnSet = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.cl_parent
            val clParent = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = R.id.fl_native
            val flNative = ViewBindings.findChildViewById<FrameLayout>(view, id) ?: return@run
            id = R.id.iv_bg_edit
            // Some views are looked up only to confirm they exist; they are not stored in the
            // binding.
            ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.iv_buddy_edit
            val ivBuddyEdit = ViewBindings.findChildViewById<FitBottomImageView>(view, id) ?: return@run
            id = R.id.iv_drag_edit
            ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.iv_empty
            val ivEmpty = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.iv_hangtag_bg
            ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.iv_hangtag_fg
            ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.iv_shadow
            ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.page_empty
            val pageEmptyView = ViewBindings.findChildViewById<View>(view, id) ?: return@run
            // Views inside page_empty throw directly with their own id, because the shared id
            // variable is not updated for them.
            val btnPark = ViewBindings.findChildViewById<Button>(pageEmptyView, R.id.btn_park)
                ?: throw NullPointerException(
                    "Missing required view with ID: ${pageEmptyView.resources.getResourceName(R.id.btn_park)}"
                )
            ViewBindings.findChildViewById<ImageView>(pageEmptyView, R.id.rl_content)
                ?: throw NullPointerException(
                    "Missing required view with ID: ${pageEmptyView.resources.getResourceName(R.id.rl_content)}"
                )
            // The cast throws ClassCastException if the page_empty root is not a ConstraintLayout.
            val pageEmpty = PageEmptyBinding(pageEmptyView as ConstraintLayout, btnPark)
            id = R.id.pl_content
            val plContent = ViewBindings.findChildViewById<PetLayout>(view, id) ?: return@run
            id = R.id.pl_content1
            val plContent1 = ViewBindings.findChildViewById<PetLayout>(view, id) ?: return@run
            id = R.id.pl_content2
            val plContent2 = ViewBindings.findChildViewById<PetLayout>(view, id) ?: return@run
            id = R.id.pl_content3
            val plContent3 = ViewBindings.findChildViewById<PetLayout>(view, id) ?: return@run
            id = R.id.tv_ad_bg
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tv_hide_edit
            val tvHideEdit = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tv_house_name
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tv_name_edit
            val tvNameEdit = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tv_park
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tv_pro
            val tvPro = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tv_set
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tv_show_delete
            val tvShowDelete = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tv_show_edit
            val tvShowEdit = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            // run is inline, so this return leaves createBinding itself; the throw below is
            // reached only through return@run.
            return ActivityMainBinding(
                view as CoordinatorLayout, bottomSheet, bsCancel, btnIap, btnList, btnSet, clParent,
                flNative, ivBuddyEdit, ivEmpty, pageEmpty, plContent, plContent1, plContent2,
                plContent3, tvHideEdit, tvNameEdit, tvPro, tvShowDelete, tvShowEdit
            )
        }
        throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
    }

    /**
     * INVISIBLE keeps the cancel view's layout space while the sheet moves to the hidden state.
     */
    fun hideBottomSheet(behavior: BottomSheetBehavior<*>) {
        vb.bsCancel.visibility = View.INVISIBLE
        behavior.state = BottomSheetBehavior.STATE_HIDDEN
    }

    /**
     * Logs a PetTablePopupClick event; the bundle collects the editor's current pet name and the
     * button number.
     */
    fun logPetTableClick(button: Int) {
        val bundle = Bundle()
        bundle.putString(
            "pet_name", vb.tvNameEdit.text.toString()
        )
        bundle.putInt("button", button)
        EventLogger.logEvent("PetTablePopupClick")
    }

    /**
     * Request code 2 is the one openClazzList uses, so returning from that list with any result
     * code, cancel included, shows the rate dialog.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 2) {
            RateDialogHelper.showRateDialog(this@MainActivity, false)
        }
    }

    /**
     * Back closes an expanded editor sheet instead of leaving; in any other sheet state it falls
     * through to the default behavior.
     */
    override fun onBackPressed() {
        val behavior = BottomSheetBehavior.from(vb.bottomSheet)
        if (behavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            hideBottomSheet(behavior)
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Slots are paused in list order and resumed in the same order in onResume.
     */
    override fun onPause() {
        super.onPause()
        petLayoutViewModel.petLayouts.forEach {
            it.pause()
        }
    }

    override fun onResume() {
        super.onResume()

        // The load runs in the view model's scope, so it is not tied to this activity instance and
        // is cancelled only when the view model is cleared.
        activePetViewModel.viewModelScope.launch(block = GetAllPetsCoroutine(activePetViewModel, null))
        petLayoutViewModel.petLayouts.forEach {
            it.resume()
        }
    }

    /**
     * Handles the return from the overlay permission screen while authorizeRequested is set.
     */
    override fun onStart() {
        super.onStart()
        if (authorizeRequested) {
            // Below API 23 overlay permission is granted at install, so neither showPet nor the
            // toast runs there; the event is still logged and the flag cleared.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.canDrawOverlays(this)) {
                    activePetViewModel.showPet(currentPetId)
                } else {
                    Toast.makeText(this, R.string.show_fail, Toast.LENGTH_LONG).show()
                }
            }
            val bundle = Bundle()
            val authorizes = ArrayList<String>()
            // The list holds "over_other_apps" only when the checker reports the permission, so
            // its text is either "[over_other_apps]" or "[]".
            if (OverlayPermissionChecker.canDrawOverlays(this)) authorizes.add("over_other_apps")
            bundle.putString("authorizes", authorizes.toString())
            EventLogger.logEvent("AuthorizeSuccess")
            authorizeRequested = false
        }
    }

    /**
     * Logs the main-page click as "pet_table", then a PetTablePopupView event; the bundle collects
     * the current editor pet name.
     */
    fun showPetTable() {
        logMainPageClick("pet_table")
        val bundle = Bundle()
        bundle.putString(
            "pet_name", vb.tvNameEdit.text.toString()
        )
        EventLogger.logEvent("PetTablePopupView")
    }

    /**
     * Starts the list screen through an explicit component in this package with request code 2,
     * the code onActivityResult checks.
     */
    fun openClazzList() {
        val packageName = this.packageName
        val className = ClazzListActivity::class.java.name
        val intent = Intent()
        intent.component = ComponentName(packageName, className)
        com.blankj.utilcode.util.ActivityUtils.startActivityForResult(this, intent, 2)
    }

    /**
     * The sheet is toggled before any data lookup: an expanded sheet is hidden, any other state
     * expands it and shows the cancel view, even when the slot turns out to be empty.
     */
    fun bindPet(index: Int) {
        val behavior = BottomSheetBehavior.from(vb.bottomSheet)
        if (behavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            hideBottomSheet(behavior)
        } else {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            ViewUtils.show(vb.bsCancel)
        }
        // Only slots below petLayoutViewModel.petCount are read; a slot with no petId or with no
        // matching row in the pet table leaves the editor unchanged.
        if (petLayoutViewModel.petCount > index) {
            // Each lookup returns early on null, leaving the editor's image, name and currentPetId
            // as they were.
            val petId = petLayoutViewModel.petLayouts[index].petId ?: return
            val pet = AppDatabase.getInstance(this).petDao().getPetById(petId) ?: return
            val activePet = AppDatabase.getInstance(this).activePetDao().getById(petId)
            // Glide rejects loads for a destroyed activity, so the image is skipped while the
            // activity is finishing or destroyed; the name and id are still updated.
            if (!this.isDestroyed && !this.isFinishing) {
                // Pets with a positive id get their thumbnail as is; an id of 0 or below gets it
                // center-cropped.
                if (petId > 0) {
                    Glide.with(this).load(pet.thumbUrl).into(vb.ivBuddyEdit)
                } else {
                    Glide.with(this).load(pet.thumbUrl).centerCrop().into(vb.ivBuddyEdit)
                }
            }
            // localName wins unless it is null or empty; a localName of "" shows name instead.
            vb.tvNameEdit.text = if (pet.localName.isNullOrEmpty()) {
                pet.name
            } else {
                pet.localName
            }
            this@MainActivity.currentPetId = pet.id

            // Without a row in the active pet table the show and hide buttons keep their previous
            // visibility.
            if (activePet != null) {
                setEditButtons(activePet.isHide)
            }
        }
    }

    /**
     * Exactly one of the two actions is visible: a hidden pet offers show, a visible pet offers
     * hide.
     */
    fun setEditButtons(isHide: Boolean) {
        if (isHide) {
            ViewUtils.show(vb.tvShowEdit)
            ViewUtils.hide(vb.tvHideEdit)
        } else {
            ViewUtils.hide(vb.tvShowEdit)
            ViewUtils.show(vb.tvHideEdit)
        }
    }

    companion object {
        /**
         * Equals the index of plContent in petLayouts.
         */
        const val DEFAULT_INDEX = 0
    }
}
