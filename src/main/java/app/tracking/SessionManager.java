/*
 * Holds the session state that LifecycleTracker and ScreenViewTask read and change: the current
 * session and screen, a count of foreground activities and the pending timeout future. Its
 * single-thread scheduled executor runs tracking tasks in posting order and also fires the delayed
 * timeout.
 */
package app.tracking;

import com.event.sdk.model.ScreenInfo;
import com.event.sdk.model.SessionInfo;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class SessionManager {
    public final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    public volatile ScreenInfo screenInfo = null;
    /**
     * Set only while a timeout is pending; cancelling code sets it back to null under lock.
     */
    public volatile ScheduledFuture timeoutTask = null;
    public final AtomicBoolean registered = new AtomicBoolean(false);
    public final AtomicInteger activeCount = new AtomicInteger(0);
    /**
     * Guards timeoutTask, so that cancelling on resume or pause and scheduling in ScreenViewTask
     * never interleave.
     */
    public final Object lock = new Object();
    public volatile SessionInfo sessionInfo = null;
    public static volatile SessionManager instance;

    public static SessionManager getInstance() {
        if (instance == null) {
            synchronized (SessionManager.class) {
                if (instance == null) {
                    instance = new SessionManager();
                }
            }
        }
        return instance;
    }
}
