// Stand-in for Google Play Install Referrer (com.android.installreferrer:installreferrer), interim.
package com.android.installreferrer.api;

public interface InstallReferrerStateListener {
  void onInstallReferrerSetupFinished(int responseCode);

  void onInstallReferrerServiceDisconnected();
}
