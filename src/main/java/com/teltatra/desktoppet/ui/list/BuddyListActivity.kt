/*
 * Shows the pets of one class in a three-column grid, with a native ad placed in the frame layout.
 * init builds the ad and registers observers on the view model's pet and pet list. It then sets
 * the adapter's click and unlock callbacks and wires the buttons. Last, it launches
 * LoadPetListCoroutine on GlobalScope to fetch the data. The observer handlers and the loader all
 * receive this activity, so they call back into it.
 */
package com.teltatra.desktoppet.ui.list

import android.content.Intent
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding
import app.binding.ActivityListBinding
import app.buddy.ui.HandleDiyPetFunction
import app.buddy.ui.HandlePetListFunction
import app.buddy.ui.LoadPetListCoroutine
import app.buddy.ui.OpenLockPurchaseAction
import app.buddy.ui.PetClickHandler
import app.buddy.ui.PetItemAdapter
import app.util.ViewModelUtils
import app.viewmodel.PetViewModel
import com.blankj.utilcode.util.ActivityUtils
import com.teltatra.common.base.BaseBindingActivity
import com.teltatra.desktoppet.bidding.CascadeAds
import com.teltatra.desktoppet.bidding.utils.EventLogger
import com.hiplay.pet.R
import com.teltatra.desktoppet.ui.diy.DIYGuideActivity
import data.repository.DiyPetGenerator
import data.repository.PetRepository
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

@DelicateCoroutinesApi
class BuddyListActivity : BaseBindingActivity<ViewBinding>() {

    override fun createBinding(): ViewBinding {
        return ActivityListBinding.inflate(layoutInflater)
    }

    val viewModel by viewModel<PetViewModel>()
    internal val petRepository by inject<PetRepository>()
    internal val dataGenerator by inject<DiyPetGenerator>()
    val adapter by lazy { PetItemAdapter() }
    private val clazzName by lazy { intent.getStringExtra("clazz_name") }
    /**
     * Built on first use from the clazz_name extra. For a name "cats" it yields
     * {"data":{"name":"cats"}}.
     */
    val clazzNameJson by lazy {
        JSONObject()
            .put("data", JSONObject().put("name", intent.getStringExtra("clazz_name")))
            .toString()
    }

    /**
     * Assigned at the start of init; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var cascadeAds: CascadeAds

    override fun init() {
        cascadeAds = CascadeAds(this, this,
                "natBuddyList",
                (binding as ActivityListBinding).frameLayout
                , R.layout.max_native_l_2)
        EventLogger.sendEvent("BuddyListView")
        // Both observers are registered before the load is launched at the end of init.
        ViewModelUtils.observe(viewModel.pet, this, HandleDiyPetFunction(this))
        ViewModelUtils.observe(viewModel.pets, this, HandlePetListFunction(this))
        with(binding as ActivityListBinding) {
            recyclerView.layoutManager = GridLayoutManager(this@BuddyListActivity, 3)
            // apply sets both callbacks on the same adapter instance it returns, so the grid and
            // the callbacks share one adapter.
            recyclerView.adapter = adapter.apply {
                onPetClick = PetClickHandler(this@BuddyListActivity)
                onRefresh = OpenLockPurchaseAction(this@BuddyListActivity)
            }
            backImage.setOnClickListener {
                finish()
            }
            // Reload closes the screen exactly as back does.
            reloadButton.setOnClickListener {
                finish()
            }

            diyImage.setOnClickListener {
                ActivityUtils.startActivity(DIYGuideActivity::class.java)
            }
        }
        // GlobalScope is not bound to this activity's lifecycle, so the load is not cancelled when
        // the screen finishes.
        GlobalScope.launch { LoadPetListCoroutine.loadData(this@BuddyListActivity) }
    }

    /**
     * The DIY template pet is on disk: opens the DIY guide.
     */
    fun createDiyPet(activity: BuddyListActivity) {
        // Uses the passed activity, not the receiver, as both context and starter.
        activity.startActivity(Intent(activity, DIYGuideActivity::class.java))
    }

}
