// Stand-in for Google Play Install Referrer (com.android.installreferrer:installreferrer), interim.
package com.android.installreferrer.api;

import android.os.Bundle;

public class ReferrerDetails {
  private final Bundle bundle;

  public ReferrerDetails(Bundle bundle) {
    this.bundle = bundle;
  }

  public String getInstallReferrer() {
    return bundle.getString("install_referrer");
  }
}
