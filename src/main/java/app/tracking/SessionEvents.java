/*
 * Builds session-level analytics events and passes them to EventManager. Each static method fills
 * a Bundle with the session id and the current screen's id, name and title. It wraps the bundle in
 * an AppEvent named SessionStart or SessionEnd, with the same category as ScreenView, and enqueues
 * it. The start event adds whether the app came back from the background; the end event adds the
 * session duration. The singleton holds no state.
 */
package app.tracking;

import android.os.Bundle;

import com.event.sdk.model.AppEvent;
import com.event.sdk.model.ScreenInfo;
import com.event.sdk.model.SessionInfo;

public final class SessionEvents {
    public static volatile SessionEvents instance;

    public static SessionEvents getInstance() {
        if (instance == null) {
            synchronized (SessionEvents.class) {
                if (instance == null) {
                    instance = new SessionEvents();
                }
            }
        }
        return instance;
    }

    public static void trackSessionEnd(SessionInfo sessionInfo, ScreenInfo screenInfo) {
        Bundle bundle = new Bundle();
        bundle.putString("session_id", sessionInfo.getSessionId().toString());
        bundle.putString("screen_id", screenInfo.getId().toString());
        bundle.putString("screen_name", screenInfo.getName());
        bundle.putString("screen_title", screenInfo.getTitle());
        // The duration comes from the session, unlike ScreenView's per-screen duration_ms, and
        // must be non-null to unbox.
        bundle.putLong("duration_ms", sessionInfo.getDuration().longValue());
        AppEvent appEvent = new AppEvent();
        appEvent.setEvent("SessionEnd");
        appEvent.setCat(1);
        appEvent.setData(bundle);
        EventManager.getInstance().enqueue(appEvent);
    }

    public static void trackSessionStart(SessionInfo sessionInfo, ScreenInfo screenInfo) {
        Bundle bundle = new Bundle();
        bundle.putString("session_id", sessionInfo.getSessionId().toString());
        bundle.putString("screen_id", screenInfo.getId().toString());
        bundle.putString("screen_name", screenInfo.getName());
        bundle.putString("screen_title", screenInfo.getTitle());
        // Unboxed from a Boolean, so the session must have this flag set before the start event is
        // built.
        bundle.putBoolean("is_resume_from_background", sessionInfo.getResumeFromBackground().booleanValue());
        AppEvent appEvent = new AppEvent();
        appEvent.setEvent("SessionStart");
        appEvent.setCat(1);
        appEvent.setData(bundle);
        EventManager.getInstance().enqueue(appEvent);
    }
}
