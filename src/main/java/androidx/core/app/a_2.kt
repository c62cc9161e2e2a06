package androidx.core.app

import app.tracking.SessionManager
import com.event.sdk.model.SessionInfo

/**
 * Shared runnable whose behaviour is chosen by [tag].
 */
class a_2(
    val first: Any?,
    val tag: Int
) : Runnable {

    override fun run() {
        when (tag) {
            7 -> {
                // An activity was created: a session saved by an earlier process is taken up when
                // its last event lies within the session timeout.
                val manager = first as SessionManager
                if (manager.sessionInfo == null) {
                    val stored = SessionInfo.getStoredSession()
                    if (stored != null && System.currentTimeMillis() - stored.sessionLastEventTime < 60_000L) {
                        manager.sessionInfo = stored
                    }
                }
            }
        }
    }
}
