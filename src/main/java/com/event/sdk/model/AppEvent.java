/*
 * Holds one analytics event: a random id, the creation time in epoch milliseconds, a category
 * number, an event name, a debug flag and a parameter map. setData turns a Bundle into that map
 * and keeps only scalar-like values. toMap exposes all fields under short keys, and toString
 * serializes that map to JSON through GsonUtils.
 */
package com.event.sdk.model;

import android.os.Bundle;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import com.blankj.utilcode.util.GsonUtils;

public class AppEvent implements Serializable {
  private int cat;
  private Map<String, Object> data = new HashMap<>();
  private Boolean isDbg = Boolean.FALSE;
  private String eid = UUID.randomUUID().toString();
  private String event;
  private Long ts = System.currentTimeMillis();

  /**
   * Builds a fresh map, so earlier data is replaced rather than merged. A null bundle throws at
   * keySet(). A null value is swapped for a bare Object, which the filter rejects, so null entries
   * are dropped. Example: {a=1, b=null, c=String[]{"x"}, d=int[]{1}} yields {a=1, c=[x]}.
   */
  private Map<String, Object> bundle2Map(Bundle bundle) {
    Map<String, Object> params = new HashMap<>();
    for (String key : bundle.keySet()) {
      Object value = bundle.get(key);
      if (value == null) {
        value = new Object();
      }
      if (isObjectOrObjectArray(value)) continue;
      params.put(key, value);
    }
    return params;
  }

  /**
   * True means skip. Values are kept only if they are a Boolean, Number or String, or an Object[]
   * whose element 0 is one of those. Only element 0 is tested. Empty arrays and primitive arrays
   * such as int[] are skipped.
   */
  private Boolean isObjectOrObjectArray(Object data) {
    return !(data instanceof Boolean ||
             data instanceof Number ||
             data instanceof String) &&
        !(data instanceof Object[] &&
             ((Object[])data).length != 0 &&
             (((Object[])data)[0] instanceof Boolean ||
                 ((Object[])data)[0] instanceof Number ||
                 ((Object[])data)[0] instanceof String));
  }

  public int getCat() {
    return cat;
  }

  public Map<String, Object> getData() {
    return data;
  }

  public Boolean getDbg() {
    return isDbg;
  }

  public String getEid() {
    return eid;
  }

  public String getEvent() {
    return event;
  }

  public Long getTs() {
    return ts;
  }

  public void setCat(int cat) {
    this.cat = cat;
  }

  public void setData(Bundle data) {
    this.data = bundle2Map(data);
  }

  public void setDbg(Boolean dbg) {
    isDbg = dbg;
  }

  public void setEid(String eid) {
    this.eid = eid;
  }

  public void setEvent(String event) {
    this.event = event;
  }

  public void setTs(Long ts) {
    this.ts = ts;
  }

  /**
   * The returned map is new on each call, but it holds the live data map itself, so edits made
   * through it reach this event.
   */
  public final Map<String, Object> toMap() {
    Map<String, Object> payload = new HashMap<>();
    payload.put("eid", eid);
    payload.put("ts", ts);
    payload.put("cat", cat);
    payload.put("event", event);
    payload.put("dbg", isDbg);
    payload.put("data", data);
    return payload;
  }

  @Override
  public String toString() {
    return GsonUtils.toJson(toMap());
  }
}
