/*
 * Shows the list of pet classes in a two-column grid, with a native ad placed in the frame layout.
 * init logs a page view, builds the ad and sets the adapter's click handler and the back and
 * reload buttons. It then launches LoadClazzListCoroutine on GlobalScope with this activity. That
 * loader is expected to deliver its result through createUI, which hides the progress bar and
 * fills the adapter. openClazz handles a chosen class.
 */
package com.teltatra.desktoppet.ui.list

import com.applovin.exoplayer2.a.OpenOrRemovePetAfterAd
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding
import app.binding.ActivityListBinding
import app.buddy.ui.ClazzClickHandler
import app.buddy.ui.ClazzItemAdapter
import app.buddy.ui.LoadClazzListCoroutine
import com.teltatra.common.base.BaseBindingActivity
import com.teltatra.desktoppet.bidding.CascadeAds
import com.teltatra.desktoppet.bidding.utils.EventLogger
import com.hiplay.pet.R
import com.teltatra.desktoppet.data.entity.Clazz
import data.repository.PetRepository
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

@DelicateCoroutinesApi
class ClazzListActivity : BaseBindingActivity<ViewBinding>()  {

    override fun createBinding(): ViewBinding {
        return ActivityListBinding.inflate(layoutInflater)
    }

    val petRepository by inject<PetRepository>()
    private val adapter by lazy { ClazzItemAdapter() }

    /**
     * Assigned in init after the page-view event; reading it before then throws.
     */
    lateinit var cascadeAds: CascadeAds

    override fun init() {
        EventLogger.sendEvent("ClazzPageView")
        cascadeAds = CascadeAds(this, this,
                "natClassList",
                (binding as ActivityListBinding).frameLayout
                , R.layout.max_native_l_2)
         with(binding as ActivityListBinding) {
             recyclerView.layoutManager =
                 GridLayoutManager(this@ClazzListActivity, 2)
             // apply returns the adapter itself, so the grid and the click handler share one
             // instance.
             recyclerView.adapter = adapter.apply {
                 onClazzClick = ClazzClickHandler(this@ClazzListActivity)
             }
             backImage.setOnClickListener {
                 finish()
             }

             reloadButton.setOnClickListener {
                 finish()
             }
        }

        GlobalScope.launch { LoadClazzListCoroutine(this@ClazzListActivity).loadData() }
     }

    /**
     * Shows the classes the server sent.
     */
    fun createUI(list: List<*>) {
        (binding as ActivityListBinding).progressBar.visibility = View.GONE
        // Keeps only Clazz entries, so [clazzA, "x", null] becomes [clazzA]. An empty list, or one
        // without any Clazz, leaves the grid empty while the progress bar stays hidden.
        adapter.setList(list.filterIsInstance<Clazz>())
    }

    /**
     * Opens the pet list of a class.
     */
    fun openClazz(clazz: Clazz) {
        // onResult(true) is called at once on a new handler built for this class.
        OpenOrRemovePetAfterAd(this, clazz, 8).onResult(true)
    }

}
