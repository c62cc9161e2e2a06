/*
 * Enum with one constant per upload trigger: a direct call, a timer, or an event count.
 */
package com.event.sdk.model.enums;

/**
 * Why the pending events are uploaded.
 */
public enum FlushReason {
  EXPLICIT,
  TIMER,
  EVENT_THRESHOLD
}
