/*
 * Runs on the session executor after an activity pauses. It records the pause time as the
 * session's last event time, saves the session and enqueues a ScreenView event for the current and
 * previous screen. When no activity remains in the foreground, it schedules a timeout task 60
 * seconds later.
 */
package app.tracking;

import android.os.Bundle;

import com.event.sdk.model.AppEvent;
import com.event.sdk.model.ScreenInfo;
import com.event.sdk.model.SessionInfo;

import java.util.concurrent.TimeUnit;

public final class ScreenViewTask implements Runnable {
    public final SessionManager manager;
    public final long timestamp;

    public ScreenViewTask(SessionManager sessionManager, long timestamp) {
        this.manager = sessionManager;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        SessionManager sessionManager = this.manager;
        long timestamp = this.timestamp;
        // sessionInfo is used here before the null fallback below, so a session must already exist
        // when this task runs.
        sessionManager.sessionInfo.setSessionLastEventTime(timestamp);
        sessionManager.sessionInfo.writeSessionToDisk();
        SessionEvents sessionEvents = SessionEvents.getInstance();
        // Missing screen info is replaced by a new ScreenInfo, and the bundle is filled from
        // whatever that object's getters return.
        SessionInfo sessionInfo = sessionManager.sessionInfo != null ? sessionManager.sessionInfo : new SessionInfo();
        ScreenInfo screenInfo = sessionManager.screenInfo;
        ScreenInfo screenInfo2 = screenInfo != null ? screenInfo : new ScreenInfo();
        sessionEvents.getClass();
        Bundle bundle = new Bundle();
        bundle.putString("session_id", sessionInfo.getSessionId().toString());
        bundle.putString("screen_id", screenInfo2.getId().toString());
        bundle.putString("screen_name", screenInfo2.getName());
        bundle.putString("screen_title", screenInfo2.getTitle());
        bundle.putString("screen_uri", screenInfo2.getUri());
        bundle.putString("prev_screen_id", screenInfo2.getPreId().toString());
        bundle.putString("prev_screen_name", screenInfo2.getPreName());
        bundle.putString("prev_screen_title", screenInfo2.getPreTitle());
        // The Long is unboxed, so the screen info must hold a non-null duration.
        bundle.putLong("duration_ms", screenInfo2.getDuration().longValue());
        AppEvent appEvent = new AppEvent();
        appEvent.setEvent("ScreenView");
        appEvent.setCat(1);
        appEvent.setData(bundle);
        EventManager.getInstance().enqueue(appEvent);
        // No activity in the foreground: schedule the timeout task
        if (sessionManager.activeCount.get() <= 0) {
            androidx.core.widget.PetDrawOrSessionEndTask timeoutRunnable = new androidx.core.widget.PetDrawOrSessionEndTask(sessionManager, 9);
            synchronized (sessionManager.lock) {
                // An activity that resumed after the check above found no task to cancel.
                if (sessionManager.activeCount.get() > 0) return;
                // The future is stored so the next resume or pause can cancel it. A resume within
                // 60 seconds of the last pause cancels the timeout before it runs.
                sessionManager.timeoutTask = sessionManager.executor.schedule(timeoutRunnable, 60, TimeUnit.SECONDS);
            }
        }
    }
}
