package com.applovin.exoplayer2.a

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import com.applovin.exoplayer2.a0_2
import com.applovin.exoplayer2.ac
import com.applovin.exoplayer2.an
import com.applovin.exoplayer2.d.w_2
import com.applovin.mediation.MaxDebuggerAdUnitWaterfallsListActivity
import com.google.android.gms.common.util.PlatformVersion
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.teltatra.desktoppet.bidding.ShowCallback
import com.teltatra.desktoppet.data.entity.Clazz
import com.teltatra.desktoppet.data.entity.Pet
import com.teltatra.desktoppet.ui.diy.ProcessCropActivity
import com.teltatra.desktoppet.ui.list.BuddyDetailActivity
import com.teltatra.desktoppet.ui.list.BuddyListActivity
import com.teltatra.desktoppet.ui.list.ClazzListActivity
import com.teltatra.desktoppet.ui.main.MainActivity
import n4.h_2

/**
 * Shared listener whose behaviour is chosen by [tag]; [first] and [second] are the captured values.
 */
class y_2(
    val first: Any?,
    val second: Any?,
    val tag: Int,
) : com.applovin.exoplayer2.l.p_2.b_2<Any?>,
    com.applovin.exoplayer2.l.p_2.a_2<Any?>,
    com.applovin.impl.sdk.utils.b_2.a_2,
    j1.n_2.a_2<Any?, Any?>,
    OnCompleteListener<Void>,
    Continuation<Int, Any>,
    ShowCallback {

    override fun apply(database: Any?): Any? {
        val eventStore = first as j1.n_2
        val transportContext = second as c1.s_2
        val db = database as SQLiteDatabase
        val context = j1.n_2.g(db, transportContext)
        // If no context row matches transportContext, the answer is false without querying events.
        return if (context == null) {
            false
        } else {
            // The query stops at the first matching event. Binding the id as an argument keeps it
            // out of the SQL text.
            val rawQuery: android.database.Cursor = eventStore.f().rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", arrayOf(context.toString()))
            // The cursor handler's result must be a Boolean, or this cast throws.
            j1.n_2.l(rawQuery, a0_2(16)) as Boolean
        }
    }

    override fun invoke(listener: Any?) {
        when (tag) {
            1 -> a_2.V(
                first as b_2.a_2,
                second as ac,
                listener as b_2,
            )

            else -> a_2.R(
                first as b_2.a_2,
                second as com.applovin.exoplayer2.c.e_2,
                listener as b_2,
            )
        }
    }

    /**
     * This overload ignores tag.
     */
    override fun invoke(listener: Any?, flags: com.applovin.exoplayer2.l.m_2) {
        a_2.M(first as a_2, second as an, listener as b_2, flags)
    }

    override fun onActivityCreated(activity: Activity) {
        com.applovin.impl.mediation.debugger.ui.a.d_2.d(
            first as com.applovin.impl.mediation.debugger.b.a.a_2,
            second as com.applovin.impl.sdk.o_2,
            activity as MaxDebuggerAdUnitWaterfallsListActivity,
        )
    }

    /**
     * task.isSuccessful is not checked, so service.a runs after both success and failure.
     */
    override fun onComplete(task: Task<Void?>) {
        val service = first as h_2
        val intent = second as Intent
        service.a(intent)
    }

    override fun onResult(result: Boolean) {
        when (tag) {
            7 -> {
                val processCropActivity = first as ProcessCropActivity
                val pet = second as Pet
                processCropActivity.startActivity(
                    Intent(processCropActivity, BuddyDetailActivity::class.java).putExtra("params_pet_entity", pet),
                )
                // finish() runs after the detail screen is started, so Back skips the crop screen.
                processCropActivity.finish()
            }

            8 -> {
                val clazzListActivity = first as ClazzListActivity
                val clazz = second as Clazz
                val name = clazz.name
                val intent = Intent(clazzListActivity, BuddyListActivity::class.java)
                // The receiving screen must read the class name under this same "clazz_name" key.
                intent.putExtra("clazz_name", name)
                clazzListActivity.startActivity(intent)
            }

            else -> {
                val mainActivity = first as MainActivity
                val bottomSheetBehavior = second as BottomSheetBehavior<*>
                // activatePet is called directly here, not inside a launched coroutine.
                mainActivity.getMainViewModel().activatePet(mainActivity.selectedPetId)
                mainActivity.hideBottomSheet(bottomSheetBehavior)
            }
        }
    }

    override fun then(task: Task<Int>): Any {
        val context = first as Context
        val intent = second as Intent
        // The check is only made on Android O or later. task.result throws if the task failed.
        // Only when the result equals 402 is the intent handed to n4.j_2.a. Every other outcome
        // returns the original task unchanged.
        return if (PlatformVersion.isAtLeastO() && (task.result as Int) == 402) {
            n4.j_2.a(context, intent).continueWith(androidx.profileinstaller.c_2(1), w_2(15))
        } else {
            task
        }
    }
}
