/*
 * Every method synchronizes on the instance, and getEvents returns a copy, so a caller can walk
 * the result while other threads keep adding.
 */
package com.event.sdk.model;

import java.util.ArrayList;
import java.util.List;

/**
 * In-memory buffer of the events waiting for the next flush.
 */
public class AppEventCollection {
  private final List<AppEvent> events = new ArrayList<>();

  public synchronized void addEvent(AppEvent event) {
    events.add(event);
  }

  /**
   * The whole list goes in under one lock, so a reader never sees part of it.
   */
  public synchronized void addEvent(List<AppEvent> list) {
    events.addAll(list);
  }

  public synchronized List<AppEvent> getEvents() {
    return new ArrayList<>(events);
  }

  public synchronized int size() {
    return events.size();
  }
}
