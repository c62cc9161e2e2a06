package androidx.work.impl.constraints.trackers

import android.app.job.JobParameters
import android.app.job.JobService
import android.graphics.Bitmap

import androidx.work.impl.utils.WorkForegroundRunnable
import androidx.work.impl.utils.futures.SettableFuture

import com.applovin.exoplayer2.b.g_2
import com.applovin.exoplayer2.c.e_2
import com.applovin.exoplayer2.m.n_2
import com.applovin.exoplayer2.m.o_2
import com.bumptech.glide.Glide
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.teltatra.desktoppet.data.entity.Pet
import com.teltatra.desktoppet.ui.diy.CropImageActivity

import holder.OptionalHolder
import supply.ValueSource

import java.util.concurrent.ExecutionException

/**
 * Runs one of several small tasks, chosen by [kind], on the two captured values.
 */
class a_2(@JvmField val first: Any?, @JvmField val second: Any?, @JvmField val kind: Int) : Runnable {
    /**
     * The kind picks the task; any value other than 0 through 7 falls to the last branch, which
     * expects a CropImageActivity and a Pet. Casts throw ClassCastException if first and second
     * don't match the kind.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            0 -> ConstraintTracker.a(first as List<Any?>, second as ConstraintTracker<Any?>)
            1 -> WorkForegroundRunnable.a(first as WorkForegroundRunnable, second as SettableFuture<Any?>)
            2 -> g_2.a_2.b(first as g_2.a_2, second as e_2)
            3 -> g_2.a_2.d(first as g_2.a_2, second as Exception)
            4 -> n_2.a_2.h(first as n_2.a_2, second as o_2)
            5 -> n_2.a_2.e(first as n_2.a_2, second as e_2)
            6 -> {
                val service: JobService = first as JobInfoSchedulerService
                val parameters = second as JobParameters
                // Passing false reports the job finished without asking the scheduler to
                // reschedule it.
                service.jobFinished(parameters, false)
            }
            7 -> {
                val optional = first as OptionalHolder
                val provided = second as ValueSource
                // A value may be provided only once; a second call finds delegate already replaced
                // and throws.
                if (optional.delegate !== OptionalHolder.UNSET) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                // Swap in the value and take the pending handler under the lock, then notify outside it.
                val handler = synchronized(optional) {
                    val current = optional.handler
                    optional.handler = null
                    optional.delegate = provided
                    current
                }
                handler.handle(provided)
            }
            else -> {
                val activity = first as CropImageActivity
                val pet = second as Pet
                try {
                    // get() blocks until Glide finishes loading, so the bitmap is handed to the UI
                    // thread through runOnUiThread.
                    val bitmap: Bitmap = Glide.with(activity).asBitmap()
                        .load("https://cdn.example/apps/pet/v3/" + pet.listIcon)
                        .submit()
                        .get()
                    activity.runOnUiThread(androidx.browser.trusted.g_2(activity, bitmap, 9))
                } catch (e: ExecutionException) {
                    e.printStackTrace()
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
            }
        }
    }
}
