/*
 * Shows a detail screen for one pet, which arrives as a Parcelable in the launching intent.
 * bindPet runs from both init and onNewIntent: it fills in the thumbnail, any extra animations,
 * the names and the description, places a live preview in a PetLayout, wires the buttons and
 * re-registers the LiveData observers whose handler classes react to unlocks, inserts, removals
 * and visibility changes. For non-VIP users, unlocking and the post-permission actions go through
 * cascade interstitials or the rewarded ad. requestOverlayPermission sets
 * overlayPermissionPending; when the activity returns, onStart runs the action chosen by authStep
 * and clears the flag.
 */
package com.teltatra.desktoppet.ui.list

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.buddy.ui.AdoptHandler
import app.buddy.ui.DetailAdoptClickListener
import buddy.NewPhotoClickListener
import app.buddy.ui.DetailButtonClickListener
import app.buddy.ui.DetailHideClickListener
import app.buddy.ui.DetailPurchaseClickListener
import app.buddy.ui.PetListHandler
import app.buddy.ui.RemoveHandler
import app.buddy.ui.HideHandler
import app.buddy.ui.ShowHandler
import app.buddy.ui.SpecialUnlockHandler
import app.buddy.ui.Special2UnlockHandler
import buddy.UnlockInterstitialCallback
import buddy.UnlockRewardCallback
import com.teltatra.common.base.BaseBindingActivity
import com.teltatra.desktoppet.App
import com.teltatra.desktoppet.bidding.AdManager
import com.teltatra.desktoppet.bidding.CascadeAds
import com.teltatra.desktoppet.bidding.RemoteConfig
import com.teltatra.desktoppet.bidding.RewardedAdListener
import com.teltatra.desktoppet.bidding.utils.ConfigFetchTask
import com.teltatra.desktoppet.bidding.utils.ConfigResponseHandler
import com.teltatra.desktoppet.bidding.utils.ConfigState
import com.teltatra.desktoppet.bidding.utils.DeviceInfo
import com.teltatra.desktoppet.bidding.utils.EventLogger
import com.teltatra.desktoppet.data.entity.ActivePet
import com.teltatra.desktoppet.data.entity.Pet
import com.teltatra.desktoppet.data.local.AppDatabase
import com.teltatra.desktoppet.feature.pet.PetLayout
import com.teltatra.desktoppet.ui.float_.FloatWindowActivity
import com.teltatra.desktoppet.ui.iap.IAPActivity
import com.hiplay.pet.R
import app.config.AppConfig
import databinding.ActivityBuddyDetailBinding
import ui.dialog.UnlockDialog
import helpers.ViewUtils
import app.util.ViewModelUtils.observe
import com.bumptech.glide.request.RequestOptions
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.lifecycle.OverlayPermissionChecker
import app.util.FloatWindowLauncher
import app.util.PetFiles
import app.viewmodel.ActivePetViewModel
import app.viewmodel.PetViewModel
import com.bumptech.glide.load.engine.DiskCacheStrategy

class BuddyDetailActivity : BaseBindingActivity<ViewBinding>() {
    /**
     * Set by bindPet from the intent extra; reading it before bindPet has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mPet: Pet
    // The listeners in app.buddy.ui read the shown pet as `pet`.
    val pet: Pet get() = mPet

    /**
     * 层叠广告
     */
    lateinit var cascadeAds: CascadeAds
    /**
     * Koin resolves this lazily, on first access, against this activity's ViewModelStore, so both
     * view models outlive onNewIntent rebinds.
     */
    val petViewModel: PetViewModel by viewModel()

    val activeViewModel: ActivePetViewModel by viewModel()
    /**
     * cascadeAds must be built before bindPet and before any click, because loadInterstitial and
     * the unlock path read it without checking.
     */
    override fun init() {
        cascadeAds = CascadeAds(
            this,
            this,
            "natBuddyDetails",
            (binding as ActivityBuddyDetailBinding).flNative,
            R.layout.max_native_m_1
        )
        // Uses the intent that started the activity; later intents come through onNewIntent.
        bindPet(intent)
        // Starts loading the rewarded ad early, so that isLoaded can already be true by the time
        // an unlock dialog is dismissed.
        AdManager.getRewardedAd(cascadeAds.activity).load(null)
        // A null VIP state compares unequal to false, so the config fetch only starts when the
        // state is explicitly false.
        if (RemoteConfig.getVipState().value == false) {
            val configState = ConfigState()
            // When rewards are disabled, the VIP state is forced to true before the fetch starts.
            if (!RemoteConfig.isRewardEnabled()) {
                RemoteConfig.getVipState().value = true
            }
            val deviceInfo = DeviceInfo("config")
            val responseHandler = ConfigResponseHandler(configState)
            val configFetchTask = ConfigFetchTask(deviceInfo, responseHandler)
            // The fetch runs on a new plain thread, so init returns without waiting; its result
            // reaches configState through ConfigResponseHandler.
            Thread(configFetchTask).start()
        }
    }

    /**
     * Inflates the layout without a parent and looks up every child by id, failing fast on the
     * first missing one instead of building a half-filled binding.
     */
    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_buddy_detail, null, false)
        // Set before each lookup, so after an early return@bind it names the view that was not
        // found.
        var id = R.id.btn_adopt
        // Every child view is required; id keeps the first one that is missing
        run bind@{
            val btnAdopt = ViewBindings.findChildViewById<Button>(view, id) ?: return@bind
            id = R.id.btn_hide
            val btnHide = ViewBindings.findChildViewById<Button>(view, id) ?: return@bind
            id = R.id.btn_image
            val btnImage = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@bind
            id = R.id.btn_status
            val btnStatus = ViewBindings.findChildViewById<Button>(view, id) ?: return@bind
            id = R.id.fl_ad
            val flAd = ViewBindings.findChildViewById<FrameLayout>(view, id) ?: return@bind
            id = R.id.fl_amin1
            val flAmin1 = ViewBindings.findChildViewById<FrameLayout>(view, id) ?: return@bind
            id = R.id.fl_amin2
            val flAmin2 = ViewBindings.findChildViewById<FrameLayout>(view, id) ?: return@bind
            id = R.id.fl_native
            val flNative = ViewBindings.findChildViewById<FrameLayout>(view, id) ?: return@bind
            id = R.id.iv_anim1
            val ivAnim1 = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@bind
            id = R.id.iv_anim1_lock
            val ivAnim1Lock = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@bind
            id = R.id.iv_anim2
            val ivAnim2 = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@bind
            id = R.id.iv_anim2_lock
            val ivAnim2Lock = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@bind
            id = R.id.iv_back
            val ivBack = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@bind
            id = R.id.iv_bg
            // The background and ad label views are required to exist but are not stored in the
            // binding.
            ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@bind
            id = R.id.iv_head
            val ivHead = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@bind
            id = R.id.ll_animation
            val llAnimation = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@bind
            id = R.id.rl_content
            val rlContent = ViewBindings.findChildViewById<PetLayout>(view, id) ?: return@bind
            id = R.id.tv_ad_bg
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = R.id.tv_anim1_name
            val tvAnim1Name = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = R.id.tv_anim1_pl
            val tvAnim1Pl = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = R.id.tv_anim2_name
            val tvAnim2Name = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = R.id.tv_anim2_pl
            val tvAnim2Pl = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = R.id.tv_description
            val tvDescription = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = R.id.tv_more
            val tvMore = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = R.id.tv_name
            val tvName = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = R.id.tv_name1
            val tvName1 = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = R.id.tv_name2
            val tvName2 = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            // Returning here exits createBinding directly, which skips the exception below; the
            // root must be a ConstraintLayout or the cast throws.
            return ActivityBuddyDetailBinding(
                view as ConstraintLayout, btnAdopt,
                btnHide, btnImage, btnStatus, flAd,
                flAmin1, flAmin2, flNative, ivAnim1, ivAnim1Lock,
                ivAnim2, ivAnim2Lock, ivBack, ivHead, llAnimation,
                rlContent, tvAnim1Name, tvAnim1Pl, tvAnim2Name, tvAnim2Pl,
                tvDescription, tvMore, tvName, tvName1, tvName2
            )
        }
        // Only reached through return@bind; the resource name makes the error show which view id
        // was missing.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Falls back to name when localName is null or empty. For example, a localName of "" with a
     * name of "Cat" gives "Cat".
     */
    fun getDisplayName(): String? {
        return if (mPet.localName.isNullOrEmpty()) mPet.name else mPet.localName!!
    }

    /**
     * VIP users never see the purchase screen. Others see it at most while the stored counter is
     * below 3, and only when the remote "iap" flag is true.
     */
    fun showIapIfNeeded() {
        if (RemoteConfig.isVip()) return
        val timesInfo = AppConfig.timesInfo
        if (timesInfo < 3) {
            if (RemoteConfig.getFlag("iap", null, false)) {
                val timesInfo2 = AppConfig.timesInfo + 1
                // The counter only grows when the screen is actually launched. Starting from 2,
                // this launch stores 3, and every later call is blocked by the check above.
                AppConfig.timesInfo = timesInfo2
                val intent = Intent(this, IAPActivity::class.java)
                intent.putExtra("type", "park_Into")
                startActivity(intent)
            }
        }
    }

    /**
     * Back is handled only on ACTION_DOWN; other keys and actions go to the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            finish()
            // Runs after finish(), so the purchase screen opens as this activity closes.
            showIapIfNeeded()
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Rebinds the screen to the pet in the new intent; the observers are re-registered by bindPet.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        bindPet(intent)
    }

    /**
     * Pauses the live pet preview while the screen is not in the foreground; onResume resumes it.
     */
    override fun onPause() {
        super.onPause()
        (binding as ActivityBuddyDetailBinding).rlContent.pause()
    }

    override fun onResume() {
        super.onResume()
        (binding as ActivityBuddyDetailBinding).rlContent.resume()
    }

    /**
     * The block only runs once after requestOverlayPermission, because the flag is cleared at its
     * end.
     */
    override fun onStart() {
        super.onStart()
        // authStep picks the action that follows the permission screen: 0 adopts, 1 shows an
        // already adopted pet, and any other value runs no action but still logs.
        if (overlayPermissionPending) {
            when (authStep) {
                0 -> {
                    // The interstitial runs first, and its callback then refreshes the pet list,
                    // inserts the active pet and closes the screen.
                    loadInterstitial(null) {
                        activeViewModel.getAllPet()
                        addActivePet(this)
                        // The 800 ms delay lets the insert and the list refresh be posted before
                        // the activity finishes.
                        Handler().postDelayed({ finish() }, 800)
                    }
                }

                1 -> {
                    loadInterstitial(null) {
                        // Below API 23 nothing happens in this branch, not even the failure toast.
                        if (Build.VERSION.SDK_INT >= 23) {
                            if (Settings.canDrawOverlays(this)) {
                                activeViewModel.showPet(mPet.id)
                            } else {
                                Toast.makeText(this, R.string.show_fail, Toast.LENGTH_LONG).show()
                            }
                        }
                    }
                }
            }

            val bundle = Bundle()
            val list = ArrayList<String>()
            // Permission is checked again here because the user may have left the settings screen
            // without granting it.
            if (OverlayPermissionChecker.canDrawOverlays(this)) {
                list.add("over_other_apps")
            }
            bundle.putString("authorizes", list.toString())
            EventLogger.logEvent("AuthorizeSuccess")
            // Clearing the flag keeps a later onStart, such as returning from another app, from
            // repeating the action.
            overlayPermissionPending = false
        }
    }

    /**
     * With a button, the cascade's loading variant is used and given that view; without one, the
     * fallback variant is used. Either way the callback runs once the ad flow completes.
     */
    fun loadInterstitial(view: Button?, callback: () -> Unit) {
        if (view != null) {
            cascadeAds.showWithLoading("intBuddyDetails", view) { callback() }
        } else {
            cascadeAds.showWithFallback("intBuddyDetails") { callback() }
        }
    }


    /**
     * The flag is passed through unchanged to the dialog, both ad callbacks and unlockPet; true
     * unlocks the first special animation, false the second.
     */
    fun onUnlockClick(z: Boolean) {
        val bundle = Bundle()
        bundle.putInt("type", 1)
        EventLogger.logEvent("UnlockPopupView")
        // VIP users skip the dialog and the ads and unlock at once.
        if (RemoteConfig.isVip()) {
            unlockPet(z)
        } else {
            val unlockDialog = UnlockDialog(mPet, z, this)
            // The ad starts when the dialog is dismissed: the rewarded ad if it is already loaded,
            // otherwise an interstitial through the cascade fallback.
            unlockDialog.onDismiss = {
                val bundle = Bundle()
                bundle.putString("scene", "reward_video_petinfo_anime")
                EventLogger.logEvent("RewardedVideoADTrigger")
                if (AdManager.getRewardedAd(this).isLoaded) {
                    // The callback receives the dialog and the flag, so the reward can trigger the
                    // same unlock as the VIP path.
                    val rewardCallback = UnlockRewardCallback(unlockDialog, this, z)
                    val listener = RewardedAdListener(cascadeAds, rewardCallback)
                    val activity = cascadeAds.activity
                    AdManager.getRewardedAd(activity).show("rewBuddyDetails", activity, listener)
                } else {
                    cascadeAds.showWithFallback(
                        "intBuddyDetails",
                        UnlockInterstitialCallback(unlockDialog, this, z)
                    )
                }
            }
            // show() is called after onDismiss is assigned, so the handler is in place before the
            // dialog can be dismissed.
            unlockDialog.show()
        }
    }

    /**
     * Only starts the unlock in the view model; the UI updates later through the observers on
     * specialUnlocked and special2Unlocked.
     */
    fun unlockPet(z: Boolean) {
        // petViewModel emits special2Unlocked or specialUnlocked, which bindPet observes.
        if (z) {
            val pet2 = mPet
            petViewModel.unlockSpecial(pet2.id)
            return

        }
        val pet3 = mPet
        petViewModel.unlockSpecial2(pet3.id)
        return
    }

    /**
     * The button state comes from the active-pet table, not from mPet. It is queried on the
     * calling thread each time it is refreshed.
     */
    fun updateActionButtons() {
        val vb = binding as ActivityBuddyDetailBinding
        val petDao = AppDatabase.getInstance(App.instance).activePetDao()
        val petEntity = petDao.getById(mPet.id)
        // A pet without an active-pet row has not been adopted, so only the adopt button is
        // visible.
        if (petEntity == null) {
            ViewUtils.hide(vb.btnHide)
            ViewUtils.show(vb.btnAdopt)
            ViewUtils.hide(vb.btnStatus)
            return
        }
        ViewUtils.show(vb.btnHide)
        ViewUtils.hide(vb.btnAdopt)
        ViewUtils.show(vb.btnStatus)
        // An adopted pet gets a toggle: a hidden one offers "show" and a visible one offers
        // "hide". Each text has its own listener, which is replaced on every refresh.
        if (petEntity.isHide) {
            vb.btnStatus.setText(R.string.show)
            vb.btnStatus.setOnClickListener(
                DetailAdoptClickListener(
                    this,
                    2
                )
            )
        } else {
            vb.btnStatus.setText(R.string.hide)
            vb.btnStatus.setOnClickListener(
                DetailPurchaseClickListener(
                    this,
                    1
                )
            )
        }
    }

    /**
     * Lock icons mirror the current lock flags on mPet, so the caller must update mPet after an
     * unlock before calling this.
     */
    fun updateLockIcons() {
        val vb = binding as ActivityBuddyDetailBinding
        if (mPet.specialLock) ViewUtils.show(vb.ivAnim1Lock) else ViewUtils.hide(vb.ivAnim1Lock)
        if (mPet.special2Lock) ViewUtils.show(vb.ivAnim2Lock) else ViewUtils.hide(vb.ivAnim2Lock)
    }

    /**
     * Binds the whole screen to the pet in the given intent. It can run many times on one activity
     * instance.
     */
    fun bindPet(intent: Intent?) {
        // A null intent or a missing "params_pet_entity" extra throws NullPointerException here.
        this.mPet = intent?.getParcelableExtra<Pet>("params_pet_entity")!!
        window.statusBarColor = ContextCompat.getColor(this, R.color.yellow_fcf8e8)
        val vb = binding as ActivityBuddyDetailBinding
        val glide = com.bumptech.glide.Glide.with(this)
        // Caches both source and transformed images on disk, so revisiting the same pet avoids
        // another download.
        glide.load(mPet.thumbUrl).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().into(vb.ivHead)
        // A null result means that the pet has no such animation. When both are null, the whole
        // extra-animation section is hidden.
        val petSmallFilePath =
            PetFiles.loadPetBitmap(1.0, mPet.id.toString(), "special", 1)
        val petAnimFilePath2 =
            PetFiles.loadPetBitmap(1.0, mPet.id.toString(), "special2", 1)
        if (petSmallFilePath != null || petAnimFilePath2 != null) {
            ViewUtils.show(vb.tvMore)
            ViewUtils.show(vb.llAnimation)
            if (petSmallFilePath == null) {
                // INVISIBLE rather than GONE, so a single animation keeps its slot and the row
                // layout does not shift.
                vb.flAmin1.setVisibility(View.INVISIBLE)
            } else {
                vb.flAmin1.setVisibility(View.VISIBLE)
                // The price labels are only shown for pets with a positive id.
                if (mPet.id > 0) {
                    ViewUtils.show(vb.tvAnim1Pl)
                }
                glide.asDrawable().load(petSmallFilePath).apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(vb.ivAnim1)
            }
            if (petAnimFilePath2 == null) {
                vb.flAmin2.setVisibility(View.INVISIBLE)
            } else {
                vb.flAmin2.setVisibility(View.VISIBLE)
                if (mPet.id > 0) {
                    ViewUtils.show(vb.tvAnim2Pl)
                }
                glide.asDrawable().load(petAnimFilePath2).apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(vb.ivAnim2)
            }
            updateLockIcons()
        } else {
            ViewUtils.hide(vb.tvMore)
            ViewUtils.hide(vb.llAnimation)
        }
        vb.tvName.setText(getDisplayName())
        vb.tvName1.setText(getDisplayName())
        vb.tvName2.setText(getDisplayName())
        vb.tvAnim1Name.setText(mPet.name)
        vb.tvAnim2Name.setText(mPet.name)
        vb.tvDescription.setText(mPet.description)
        val petLayout = vb.rlContent
        // Pet id 1 is previewed larger, for example at 1.3 instead of 1.0.
        val scale1 = if (mPet.id == 1) 1.3 else 1.0

        // Id 0 is used for the preview entry; this object is only handed to the layout task and is
        // not inserted here.
        val activePet = ActivePet(
            0,
            mPet.id,
            scale1,
            type = mPet.type
        )
        // Clearing first keeps a rebind from stacking a second preview on the old one.
        petLayout.removeAllViews()
        // Posting defers adding the preview until the layout has processed its pending work, after
        // removeAllViews.
        petLayout.post(
            androidx.room.DetailPetAddTask(
                petLayout,
                activePet,
                1,
                this
            )
        )

        // For this id the description is replaced by the image button; every other pet shows the
        // description.
        if (mPet.id == 8888) {
            vb.tvDescription.setVisibility(View.INVISIBLE)
            vb.btnImage.setVisibility(View.VISIBLE)
        } else {
            vb.tvDescription.setVisibility(View.VISIBLE)
            vb.btnImage.setVisibility(View.INVISIBLE)
        }

        // bindPet also runs from onNewIntent, so each new intent registers these observers again
        // on this lifecycle owner, once the earlier bind's are removed.
        listOf(petViewModel.specialUnlocked, petViewModel.special2Unlocked, activeViewModel.insertedPetId, activeViewModel.removedPetId,
            activeViewModel.shownPetId, activeViewModel.hiddenPetId, activeViewModel.pets).forEach { it.removeObservers(this) }
        // Each handler receives this activity and reacts to the matching view model event.
        observe(
            petViewModel.specialUnlocked, this, SpecialUnlockHandler(
                this,
            )
        )
        observe(
            petViewModel.special2Unlocked,
            this,
            Special2UnlockHandler(this)
        )
        observe(
            activeViewModel.insertedPetId,
            this,
            AdoptHandler(this)
        )
        observe(
            activeViewModel.removedPetId,
            this,
            RemoveHandler(this)
        )
        observe(
            activeViewModel.shownPetId,
            this,
            ShowHandler(this)
        )
        observe(
            activeViewModel.hiddenPetId,
            this,
            HideHandler(this)
        )
        observe(
            activeViewModel.pets,
            this,
            PetListHandler(this)
        )
        // The buttons are refreshed after the observers are attached, so the first state comes
        // from the database at bind time.
        updateActionButtons()
        // The same listener classes are reused with different index arguments, so the class and
        // the index together select the action.
        vb.ivBack.setOnClickListener(DetailButtonClickListener(this, 0))
        vb.btnHide.setOnClickListener(DetailHideClickListener(this, 0))
        vb.btnAdopt.setOnClickListener(DetailAdoptClickListener(this, 0))
        vb.ivAnim1.setOnClickListener(DetailPurchaseClickListener(this, 0))
        vb.ivAnim2.setOnClickListener(DetailButtonClickListener(this, 1))
        vb.ivAnim1Lock.setOnClickListener(DetailHideClickListener(this, 1))
        vb.ivAnim2Lock.setOnClickListener(DetailAdoptClickListener(this, 1))
        vb.btnImage.setOnClickListener(NewPhotoClickListener())
        // Queried again here to report the adoption state in the page-view event.
        val petDao = AppDatabase.getInstance(this).activePetDao()
        val petEntity = petDao.getById(mPet.id)
        // Encodes each animation as 1 when unlocked and 0 when locked. For example, an unlocked
        // first animation and a locked second one give "1,0".
        val anim1Unlocked = if (mPet.specialLock) 0 else 1
        val anim2Unlocked = if (mPet.special2Lock) 0 else 1
        val bundle = Bundle()
        bundle.putString("pet_name", mPet.name)
        bundle.putString("animation", "$anim1Unlocked,$anim2Unlocked")
        bundle.putInt("lock", if (mPet.isLock) 1 else 0)
        bundle.putInt("is_vip", if (mPet.isVip) 1 else 0)
        // Counts as adopted only when a row exists and is not hidden.
        bundle.putInt(
            "adopt",
            if (petEntity == null || petEntity.isHide) 0 else 1
        )
        // One page-view event is logged per bind, so each new intent logs again.
        EventLogger.logEvent("PetInfoPageView", bundle)
    }

    /**
     * Read by onStart after the overlay permission screen to choose the follow-up action; it
     * starts at 0.
     */
    var authStep = 0
    /**
     * Set by requestOverlayPermission and cleared by onStart after the follow-up action has been
     * queued.
     */
    var overlayPermissionPending = false

    companion object {
        /**
         * Adopts the pet shown in the given activity. Without overlay permission on API 23 and
         * above, it is inserted hidden.
         */
        fun addActivePet(context: BuddyDetailActivity) {
            val hide = Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(context)
            // Pet id 1 is inserted at scale 1.5; others use ActivePet's default scale.
            if (context.mPet.id == 1) {
                context.activeViewModel
                    .insertPet(ActivePet(0, context.mPet.id, 1.5, isHide = hide, type = context.mPet.type))
            } else {
                context.activeViewModel
                    .insertPet(ActivePet(0, context.mPet.id, isHide = hide, type = context.mPet.type))
            }
        }

        /**
         * Opens the system overlay-permission screen for this package and marks the request as
         * pending for onStart.
         */
        fun requestOverlayPermission(context: BuddyDetailActivity) {
            val intent = Intent(
                "android.settings.action.MANAGE_OVERLAY_PERMISSION",
                Uri.parse("package:" + context.packageName)
            )
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // The intent carries FLAG_ACTIVITY_NEW_TASK, and is started for a result with request
            // code 6.
            com.blankj.utilcode.util.ActivityUtils.startActivityForResult(context, intent, 6)
            // Set after the settings screen is launched, so that onStart runs once the user
            // returns.
            context.overlayPermissionPending = true
            val inst = App.instance
            // Builds a second intent for FloatWindowActivity from the application context, with
            // the permission-guide type as its extra.
            val flowIntent = Intent(inst, FloatWindowActivity::class.java)
            flowIntent.putExtra("type_flow_window", "com.teltatra.desktoppet.top.permission")
            flowIntent.flags = 268468224
            // The float-window intent is handed to FloatWindowLauncher instead of being started
            // directly from this activity.
            FloatWindowLauncher.handleWindowIntent(flowIntent)
        }
    }
}
