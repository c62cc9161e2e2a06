/*
 * Runs one of three jobs picked by tag, with first and second cast to what that job needs. Tag 7
 * makes a resumed activity the current screen and, when no session exists, opens one, saves it to
 * disk and reports its start. Tag 8 buffers an event and either flushes at once or keeps a single
 * delayed flush in flushTask. Tag 13 opens a floating window unless its type is one of four care
 * popups, which are logged instead.
 */
package androidx.core.content.res

import android.app.Activity
import android.content.Intent
import app.tracking.EventManager
import app.tracking.SessionEvents
import app.tracking.SessionManager
import com.event.sdk.model.AppEvent
import com.event.sdk.model.ScreenInfo
import com.event.sdk.model.SessionInfo
import com.blankj.utilcode.util.Utils
import com.event.sdk.model.enums.FlushReason
import com.teltatra.desktoppet.bidding.utils.EventLogger
import java.util.concurrent.TimeUnit

/**
 * Shared runnable whose behaviour is chosen by [tag].
 */
class TrackingOrWindowTask(
    val first: Any?,
    val second: Any?,
    val tag: Int
) : Runnable {

    override fun run() {
        when (tag) {
            7 -> {
                // An activity resumed: it becomes the current screen, and a session starts when
                // none is running.
                val manager = first as SessionManager
                val activity = second as Activity
                val now = System.currentTimeMillis()
                // A screen shown earlier in this process means the app comes back from the
                // background.
                val resumeFromBackground = manager.screenInfo != null
                manager.screenInfo = ScreenInfo(activity, manager.screenInfo, now)
                if (manager.sessionInfo == null) {
                    val sessionInfo = SessionInfo(now, resumeFromBackground)
                    manager.sessionInfo = sessionInfo
                    // Saved to disk so that StoredSessionOrPetSheetTask can take it up again in a
                    // new process.
                    sessionInfo.writeSessionToDisk()
                    SessionEvents.trackSessionStart(sessionInfo, manager.screenInfo)
                }
            }
            8 -> {
                // Buffers the event; a full buffer is uploaded at once, otherwise a timer
                // uploads it a little later.
                val manager = first as EventManager
                manager.events.addEvent(second as AppEvent)
                // Example: with 29 events buffered, the 30th reaches FLUSH_THRESHOLD, cancels any
                // pending timer and flushes with EVENT_THRESHOLD.
                if (manager.events.size() >= FLUSH_THRESHOLD) {
                    // cancel(false) lets a timer flush that has already begun run to its end
                    // instead of interrupting it.
                    manager.flushTask?.cancel(false)
                    manager.flushTask = null
                    manager.flush(FlushReason.EVENT_THRESHOLD)
                } else if (manager.flushTask == null) {
                    manager.flushTask = manager.executor.schedule({
                        // Cleared before flushing, so the first event after this flush schedules a
                        // fresh timer.
                        manager.flushTask = null
                        manager.flush(FlushReason.TIMER)
                    }, FLUSH_DELAY_SECONDS, TimeUnit.SECONDS)
                }
            }
            13 -> {
                // A floating window asked for without the overlay permission: a care popup cannot
                // show and logs why; any other window opens all the same.
                val windowType = second as String
                if (windowType == "com.teltatra.desktoppet.buddy.hungry" || windowType == "com.teltatra.desktoppet.buddy.dirty" ||
                    windowType == "com.teltatra.desktoppet.buddy.play" || windowType == "com.teltatra.desktoppet.buddy.sleep") {
                    EventLogger.logEvent("CarePopupViewFail")
                } else {
                    Utils.getApp().startActivity(first as Intent)
                }
            }
        }
    }

    companion object {
        const val FLUSH_THRESHOLD = 30
        const val FLUSH_DELAY_SECONDS = 15L
    }
}
