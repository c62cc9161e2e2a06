/*
 * Records one resumed activity and links it to the screen shown before it. The three-argument
 * constructor takes the activity's class name, its title and its intent's data URI, and copies the
 * previous ScreenInfo's id, name and title into the pre fields. Each instance gets its own random
 * id, so a later screen can point back to it. The no-argument constructor yields a blank screen
 * that starts now.
 */
package com.event.sdk.model;

import android.app.Activity;
import android.net.Uri;

import java.util.UUID;

/**
 * The screen now shown and the one shown before it. The duration counts from when the screen
 * was resumed.
 */
public class ScreenInfo {
  private UUID id = UUID.randomUUID();
  private String name = "";
  private String title = "";
  private String uri = "";
  private UUID preId = new UUID(0L, 0L);
  private String preName = "";
  private String preTitle = "";
  private long startTime = System.currentTimeMillis();

  public ScreenInfo() {
  }

  public ScreenInfo(Activity activity, ScreenInfo previous, long startTime) {
    this.name = activity.getClass().getName();
    // A null title or intent becomes an empty string, so the getters never return null.
    this.title = activity.getTitle() != null ? activity.getTitle().toString() : "";
    Uri data = activity.getIntent() != null ? activity.getIntent().getData() : null;
    this.uri = data != null ? data.toString() : "";
    if (previous != null) {
      this.preId = previous.id;
      this.preName = previous.name;
      this.preTitle = previous.title;
    }
    this.startTime = startTime;
  }

  public UUID getId() {
    return id;
  }

  public String getName() {
    return name;
  }

  public String getTitle() {
    return title;
  }

  public String getUri() {
    return uri;
  }

  public UUID getPreId() {
    return preId;
  }

  public String getPreName() {
    return preName;
  }

  public String getPreTitle() {
    return preTitle;
  }

  /**
   * Measured on each call, not frozen: resumed at 10_000 ms and read at 12_500 ms gives 2_500.
   */
  public Long getDuration() {
    return System.currentTimeMillis() - startTime;
  }
}
