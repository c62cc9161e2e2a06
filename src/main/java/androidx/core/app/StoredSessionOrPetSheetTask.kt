/*
 * Tag 11 opens the first pet's sheet on MainActivity and clears the first-adoption flag; tag 7
 * gives a SessionManager without a session the one saved on disk, if it is recent enough. Other
 * tags do nothing.
 */
package androidx.core.app

import app.config.AppConfig
import app.tracking.SessionManager
import com.teltatra.desktoppet.ui.main.MainActivity
import com.event.sdk.model.SessionInfo

/**
 * Shared runnable whose behaviour is chosen by [tag].
 */
class StoredSessionOrPetSheetTask(
    val first: Any?,
    val tag: Int
) : Runnable {

    override fun run() {
        when (tag) {
            11 -> {
                // Pets are on the home screen after an adoption: the first pet's sheet opens once.
                val activity = first as MainActivity
                activity.showPetTable()
                // Index 0 is the first pet, bound after showPetTable has shown the table.
                activity.bindPet(0)
                AppConfig.firstAddBuddyPref = false
            }
            7 -> {
                // An activity was created: a session saved by an earlier process is taken up when
                // its last event lies within the session timeout.
                val manager = first as SessionManager
                // A session already in memory always wins over the stored one.
                if (manager.sessionInfo == null) {
                    val stored = SessionInfo.getStoredSession()
                    // The limit is 60 000 ms: a stored session whose last event was 45 s ago is
                    // resumed, one from 90 s ago is left alone, and a null stored session is
                    // skipped.
                    if (stored != null && System.currentTimeMillis() - stored.sessionLastEventTime < 60_000L) {
                        manager.sessionInfo = stored
                    }
                }
            }
        }
    }
}
