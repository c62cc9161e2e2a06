/*
 * Tag 13 draws a pet frame through a PetFrameDrawer made on the first run and reused afterwards;
 * tag 9 ends the SessionManager's session once the timeout has passed.
 */
package androidx.core.widget

import app.pet.PetFrameDrawer
import app.pet.PetView
import app.tracking.SessionEvents
import app.tracking.SessionManager
import com.event.sdk.model.ScreenInfo
import com.event.sdk.model.SessionInfo

/**
 * Shared runnable whose behaviour is chosen by [tag].
 */
class PetDrawOrSessionEndTask(
    val first: Any?,
    val tag: Int
) : Runnable {

    private var drawer: PetFrameDrawer? = null

    override fun run() {
        when (tag) {
            // The drawer is built once from first, which must be a PetView, and kept for every
            // later run of this same task object.
            13 -> (drawer ?: PetFrameDrawer(first as PetView).also { drawer = it }).run()
            9 -> {
                // No activity came back within the timeout: the session ends.
                val manager = first as SessionManager
                // With no session in memory there is nothing to end.
                val sessionInfo = manager.sessionInfo ?: return
                synchronized(manager.lock) {
                    manager.timeoutTask = null
                }
                SessionEvents.trackSessionEnd(sessionInfo, manager.screenInfo ?: ScreenInfo())
                manager.sessionInfo = null
                // Clearing the saved copy keeps a later process from resuming the session that
                // just ended.
                SessionInfo.clearSavedSession()
            }
        }
    }
}
