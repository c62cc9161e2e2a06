package com.applovin.exoplayer2.a

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.lifecycle.viewModelScope
import app.binding.ActivityListBinding
import com.applovin.exoplayer2.ak
import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.teltatra.desktoppet.bidding.ShowCallback
import com.teltatra.desktoppet.data.entity.Pet
import com.teltatra.desktoppet.ui.download.DownloadActivity
import com.teltatra.desktoppet.ui.list.BuddyDetailActivity
import com.teltatra.desktoppet.ui.list.BuddyListActivity
import com.teltatra.desktoppet.ui.main.MainActivity
import kotlinx.coroutines.launch
import app.util.PermissionChecker

/**
 * Shared callback whose behaviour is chosen by [tag]; [first] and [second] are the captured values.
 */
class n_2(
    val first: Any?,
    val second: Any?,
    val tag: Int,
) : ShowCallback,
    com.applovin.exoplayer2.l.p_2.a_2<Any?>,
    com.applovin.impl.sdk.utils.b_2.a_2,
    k1.b_2.a_2<Any?>,
    h4.a_2.a_3<Any?> {
    /**
     * The tag decides how second is cast: tag 0 passes it to g0 as ak, tag 1 to x as Exception,
     * and any other tag to c as String. If second does not match its tag, the cast throws
     * ClassCastException.
     */
    override fun invoke(listener: Any?) {
        when (tag) {
            0 -> a_2.g0(
                first as b_2.a_2,
                second as ak,
                listener as b_2,
            )

            1 -> a_2.x(
                first as b_2.a_2,
                second as Exception,
                listener as b_2,
            )

            else -> a_2.c(
                first as b_2.a_2,
                second as String,
                listener as b_2,
            )
        }
    }

    override fun execute(): Any? =
        when (tag) {
            4 -> {
                val instance = first as i1.j_2
                val transportContext = second as c1.s_2
                instance.c.C(transportContext)
            }

            else -> {
                // Every map value must be an Int and every key a String. Each value is widened to
                // Long and recorded under its key with the INVALID_PAYLOD reason. An empty map
                // records nothing, and this branch always returns null.
                val map = second as Map<*, *>
                val instance = first as i1.j_2
                map.entries.forEach { entry ->
                    val entryValue = (entry.value as Int).toLong()
                    val reason = f1.c_2.a_2.INVALID_PAYLOD
                    val key = entry.key as String
                    instance.i.c(entryValue, reason, key)
                }
                null
            }
        }

    override fun onActivityCreated(activity: Activity) {
        com.applovin.impl.mediation.debugger.ui.a.d_2.b(
            first as com.applovin.impl.mediation.debugger.b.a.a_2,
            second as com.applovin.impl.sdk.o_2,
            activity as MaxDebuggerAdUnitDetailActivity,
        )
    }

    /**
     * The same steps run whether result is true or false.
     */
    override fun onResult(result: Boolean) {
        when (tag) {
            7 -> {
                val buddyListActivity = first as BuddyListActivity
                val pet = second as Pet
                val activityListBinding = buddyListActivity.getBinding() as ActivityListBinding
                // The progress bar is hidden before either screen opens, so it is already gone
                // when the user comes back.
                activityListBinding.progressBar.visibility = View.GONE
                // A pet that is already downloaded opens its detail screen directly. Any other pet
                // goes through DownloadActivity first.
                if (PermissionChecker.isDownloaded(pet.id)) {
                    buddyListActivity.startActivity(
                        Intent(buddyListActivity, BuddyDetailActivity::class.java).putExtra("params_pet_entity", pet),
                    )
                } else {
                    buddyListActivity.startActivity(DownloadActivity.createIntent(buddyListActivity, pet, 0))
                }
            }

            else -> {
                val mainActivity = first as MainActivity
                val bottomSheetBehavior = second as BottomSheetBehavior<*>
                val mainViewModel = mainActivity.getMainViewModel()
                // The id is read before the launch, so the coroutine hides the pet that was
                // selected when this callback ran.
                val petId = mainActivity.selectedPetId
                // hidePet runs asynchronously. The sheet is hidden and the edit buttons re-enabled
                // without waiting for it to finish.
                mainViewModel.viewModelScope.launch {
                    mainViewModel.hidePet(petId)
                }
                mainActivity.hideBottomSheet(bottomSheetBehavior)
                mainActivity.setEditButtons(true)
            }
        }
    }

    override fun e(provider: h4.b_2<Any?>) {
        val firstHandler = first as h4.a_2.a_3<Any?>
        val secondHandler = second as h4.a_2.a_3<Any?>
        // The first handler runs before the second. If it throws, the second is never called.
        firstHandler.e(provider)
        secondHandler.e(provider)
    }
}
