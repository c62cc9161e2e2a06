/*
 * Holds one session's id, start time, last-event time and background-resume flag, and saves them
 * to preferences through SpUtils under four keys. writeSessionToDisk saves all four,
 * getStoredSession rebuilds a session from them, and clearSavedSession removes them. getDuration
 * is the span from the start to the last event time, which only setSessionLastEventTime moves.
 */
package com.event.sdk.model;

import com.event.sdk.utils.SpUtils;

import java.util.UUID;

/**
 * One session: from the first resumed screen to the last event before the app stayed in the
 * background. The session is kept in the "Event" preferences so a new process can take it up.
 */
public class SessionInfo {
  private static final String KEY_ID = "session_id";
  private static final String KEY_START = "session_start";
  private static final String KEY_LAST = "session_last_event";
  private static final String KEY_RESUME = "session_resume";

  private UUID sessionId = UUID.randomUUID();
  private long sessionStartTime = System.currentTimeMillis();
  /**
   * A new session starts with a duration of zero, because the last event time equals the start
   * time.
   */
  private long sessionLastEventTime = sessionStartTime;
  private Boolean resumeFromBackground = Boolean.FALSE;

  public SessionInfo() {
  }

  public SessionInfo(long startTime, boolean resumeFromBackground) {
    this.sessionStartTime = startTime;
    this.sessionLastEventTime = startTime;
    this.resumeFromBackground = resumeFromBackground;
  }

  /**
   * The session saved by writeSessionToDisk, or null when none is saved.
   */
  public static SessionInfo getStoredSession() {
    String id = SpUtils.getInstance().getString(KEY_ID, null);
    // Only the id decides whether a session is stored; the other three keys fall back to defaults.
    if (id == null) return null;
    SessionInfo info = new SessionInfo();
    info.sessionId = UUID.fromString(id);
    info.sessionStartTime = SpUtils.getInstance().getLong(KEY_START, info.sessionStartTime);
    // This runs after the start time is read, so a missing last-event time falls back to the
    // stored start and gives a duration of zero.
    info.sessionLastEventTime = SpUtils.getInstance().getLong(KEY_LAST, info.sessionStartTime);
    info.resumeFromBackground = SpUtils.getInstance().getBoolean(KEY_RESUME, false);
    return info;
  }

  public static void clearSavedSession() {
    SpUtils.getInstance().remove(KEY_ID);
    SpUtils.getInstance().remove(KEY_START);
    SpUtils.getInstance().remove(KEY_LAST);
    SpUtils.getInstance().remove(KEY_RESUME);
  }

  public void writeSessionToDisk() {
    SpUtils.getInstance().put(KEY_ID, sessionId.toString());
    SpUtils.getInstance().put(KEY_START, sessionStartTime);
    SpUtils.getInstance().put(KEY_LAST, sessionLastEventTime);
    // The two constructors and getStoredSession only ever set a non-null Boolean here, so unboxing
    // it can't fail.
    SpUtils.getInstance().put(KEY_RESUME, resumeFromBackground.booleanValue());
  }

  public UUID getSessionId() {
    return sessionId;
  }

  public long getSessionLastEventTime() {
    return sessionLastEventTime;
  }

  public void setSessionLastEventTime(long time) {
    this.sessionLastEventTime = time;
  }

  public Long getDuration() {
    // Example: start at 1_000 and last event at 61_000 gives 60_000 ms.
    return sessionLastEventTime - sessionStartTime;
  }

  public Boolean getResumeFromBackground() {
    return resumeFromBackground;
  }
}
