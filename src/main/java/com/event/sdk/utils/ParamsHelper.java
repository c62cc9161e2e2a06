/*
 * Static accessors for four values sent with requests, each kept in SpUtils under its own key. The
 * did and the referrer read as empty until set. The uid is made on demand, and the first-init time
 * reads as 0 until initFI runs.
 */
package com.event.sdk.utils;

import java.util.UUID;

/**
 * Ids sent with every request, kept in the "Event" preferences.
 */
public class ParamsHelper {
  public static String getDid() {
    return SpUtils.getInstance().getString("did", "");
  }

  public static void setDid(String did) {
    SpUtils.getInstance().put("did", did);
  }

  public static String getReferrer() {
    return SpUtils.getInstance().getString("referrer", "");
  }

  public static void setReferrer(String referrer) {
    SpUtils.getInstance().put("referrer", referrer);
  }

  /**
   * A random id made on first use and kept from then on.
   */
  public static String getUid() {
    String uid = SpUtils.getInstance().getString("uid", null);
    // Only the first call writes the uid; later calls, and later processes, read the same value.
    if (uid == null) {
      uid = UUID.randomUUID().toString();
      SpUtils.getInstance().put("uid", uid);
    }
    return uid;
  }

  /**
   * Time of the first init of the SDK, 0 before it.
   */
  public static long getFI() {
    return SpUtils.getInstance().getLong("fi", 0L);
  }

  public static void initFI() {
    // Written only when missing, so later inits keep the first timestamp.
    if (!SpUtils.getInstance().contains("fi")) {
      SpUtils.getInstance().put("fi", System.currentTimeMillis());
    }
  }
}
