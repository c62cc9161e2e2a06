package androidx.activity.result

import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import app.binding.CareActivityBinding
import com.applovin.exoplayer2.a.e_2
import com.applovin.exoplayer2.l.p_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.teltatra.desktoppet.bidding.LoadCallback
import com.teltatra.desktoppet.bidding.ShowCallback
import com.teltatra.desktoppet.ui.action.CareActivity
import com.teltatra.desktoppet.ui.action.FinishActivity
import com.teltatra.desktoppet.ui.guide.Guide3Activity
import com.teltatra.desktoppet.ui.guide.Guide4Activity
import com.teltatra.desktoppet.ui.main.MainActivity
import com.teltatra.desktoppet.ui.splash.SplashActivity
import com.teltatra.desktoppet.ui.task.BeginnerTask2Activity
import com.teltatra.desktoppet.ui.task.BeginnerTask3Activity
import com.teltatra.desktoppet.ui.task.BeginnerTask4Activity
import functions.Function1
import java.io.IOException
import java.util.concurrent.CountDownLatch
import messaging.MessagingServiceConnection
import persistence.EventStore
import persistence.SqliteEventStore
import scheduling.WorkInitializer
import synchronization.SynchronizationGuard

/**
 * Shared callback: [c] selects which behaviour runs, [d] is the captured target.
 */
class a_2(@JvmField val d: Any?, @JvmField val c: Int) : ActivityResultCallback<Any?>, InputConnectionCompat.OnCommitContentListener,
    p_2.a_2<Any?>, com.applovin.exoplayer2.e.a_2.d_2, SynchronizationGuard.CriticalSection<Any?>, SqliteEventStore.Operation<Any?, Any?>,
    Continuation<Any?, Any?>, OnCompleteListener<Any?>, ShowCallback, LoadCallback {
    override fun then(task: Task<Any?>): Any? {
        // With c == 9 the task result is ignored; the continuation only releases the waiting
        // latch.
        if (c == 9) {
            (d as CountDownLatch).countDown()
            return null
        }
        // getResult rethrows an IOException the task failed with; a successful task with a null
        // bundle is reported as SERVICE_NOT_AVAILABLE.
        val bundle = task.getResult(IOException::class.java) as Bundle? ?: throw IOException("SERVICE_NOT_AVAILABLE")
        // A "registration_id" value wins over "unregistered"; either one counts as a result and is
        // returned before any error is examined.
        var token = bundle.getString("registration_id")
        if (token == null) {
            token = bundle.getString("unregistered")
        }
        if (token != null) {
            return token
        }
        val err = bundle.getString("error")
        // "RST" is checked before the generic error so that callers get INSTANCE_ID_RESET rather
        // than the raw code.
        if ("RST" == err) {
            throw IOException("INSTANCE_ID_RESET")
        }
        if (err != null) {
            throw IOException(err)
        }
        // A bundle with neither a token nor an error is logged with a stack trace and then treated
        // as service unavailable.
        Log.w("FirebaseMessaging", "Unexpected response: $bundle", Throwable())
        throw IOException("SERVICE_NOT_AVAILABLE")
    }

    override fun onComplete(task: Task<Any?>) {
        (d as MessagingServiceConnection.PendingRequest).taskSource.trySetResult(null)
    }

    override fun onLoaded(z: Boolean) {
        val activity = d as SplashActivity
        // The ad is shown only when z is false and skipAd is unset; otherwise the skip flag is
        // recorded.
        if (!z && !activity.skipAd) {
            activity.screenAd.show(e_2(activity, 8))
        } else {
            activity.adSkipped = true
        }
    }

    override fun onResult(z: Boolean) {
        // Every c not listed falls to else, which requires d to be a BeginnerTask3Activity or the
        // cast throws.
        when (c) {
            12 -> {
                val activity = d as CareActivity
                (activity.binding as CareActivityBinding).animationView.stop()
                (activity.binding as CareActivityBinding).animationView.release()
                // petId must already hold a value here, or !! throws before the next screen
                // starts.
                val intent = Intent(activity, FinishActivity::class.java).putExtra("pet_id", activity.petId.value!!)
                activity.startActivity(intent)
                activity.finish()
            }
            13 -> {
                val activity = d as Guide3Activity
                com.blankj.utilcode.util.a_2.b(Guide4Activity::class.java)
                activity.finish()
            }
            14 -> {
                val activity = d as Guide4Activity
                com.blankj.utilcode.util.a_2.b(MainActivity::class.java)
                activity.finish()
            }
            15 -> {
                val activity = d as MainActivity
                activity.openClazzList()
            }
            17 -> {
                val activity = d as BeginnerTask2Activity
                com.blankj.utilcode.util.a_2.b(BeginnerTask3Activity::class.java)
                activity.finish()
            }
            else -> {
                val activity = d as BeginnerTask3Activity
                com.blankj.utilcode.util.a_2.b(BeginnerTask4Activity::class.java)
                activity.finish()
            }
        }
    }

    override fun onActivityResult(o: Any?) {
        ActivityResultCallerKt.a(d as Function1<Any?, Any?>, o)
    }

    override fun onCommitContent(inputContentInfo: InputContentInfoCompat, flags: Int, opts: Bundle?): Boolean {
        return InputConnectionCompat.a(d as View, inputContentInfo, flags, opts)
    }

    override fun invoke(o: Any?) {
        com.applovin.exoplayer2.a.a_2.p(d as com.applovin.exoplayer2.a.b_2.a_2, o as com.applovin.exoplayer2.a.b_2)
    }

    override fun execute(): Any? {
        // For any c other than 4, d must be a WorkInitializer; every active context is rescheduled
        // with attempt 1.
        if (c == 4) {
            return (d as EventStore).cleanUp()
        }
        (d as WorkInitializer).let { attribution ->
            attribution.store.loadActiveContexts().forEach {
                attribution.scheduler.schedule(it, 1)
            }
        }
        return null
    }

    override fun timeUsToTargetTime(l: Long): Long {
        return (d as com.applovin.exoplayer2.e.p_2).a(l)
    }

    override fun apply(o: Any?): Any? {
        when (c) {
            7 -> {
                val store = d as SqliteEventStore
                val database = o as SQLiteDatabase
                // Dropped-event rows are cleared first, then the upload timestamp is set to the
                // store clock's current time.
                database.compileStatement("DELETE FROM log_event_dropped").execute()
                database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=${store.clock.getTime()}").execute()
            }
            else -> {
                val map = d as MutableMap<Long, MutableSet<SqliteEventStore.Metadata>>
                val cursor = o as Cursor
                while (cursor.moveToNext()) {
                    val long = cursor.getLong(0)
                    // Rows are grouped by column 0, and a set is created the first time a key
                    // appears. The cursor is read from its current position to the end.
                    val set = map.getOrPut(long) { HashSet() }
                    set.add(SqliteEventStore.Metadata(cursor.getString(1), cursor.getString(2)))
                }
            }
        }
        return null
    }
}
