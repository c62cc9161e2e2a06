// Stand-in for Google Play Install Referrer (com.android.installreferrer:installreferrer), interim:
// the real library (2.2) answers SERVICE_UNAVAILABLE here too and replaces this once the pom names it.
package com.android.installreferrer.api;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;

public class InstallReferrerClient {
  private final Context context;

  private InstallReferrerClient(Context context) {
    this.context = context.getApplicationContext();
  }

  public static Builder newBuilder(Context context) {
    return new Builder(context);
  }

  /**
   * Looks for the Play Store's referrer service; without it the answer is FEATURE_NOT_SUPPORTED.
   * This stand-in cannot bind to a present one, so it answers SERVICE_UNAVAILABLE then.
   */
  public void startConnection(InstallReferrerStateListener listener) {
    Intent intent = new Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE");
    intent.setComponent(new ComponentName("com.android.vending",
        "com.google.android.finsky.externalreferrer.GetInstallReferrerService"));
    boolean present = !context.getPackageManager().queryIntentServices(intent, 0).isEmpty();
    listener.onInstallReferrerSetupFinished(present
        ? InstallReferrerResponse.SERVICE_UNAVAILABLE : InstallReferrerResponse.FEATURE_NOT_SUPPORTED);
  }

  public ReferrerDetails getInstallReferrer() throws RemoteException {
    throw new IllegalStateException("Service not connected. Please start a connection before using the service.");
  }

  public void endConnection() {
  }

  public static final class Builder {
    private final Context context;

    Builder(Context context) {
      this.context = context;
    }

    public InstallReferrerClient build() {
      return new InstallReferrerClient(context);
    }
  }

  public interface InstallReferrerResponse {
    int SERVICE_DISCONNECTED = -1;
    int OK = 0;
    int SERVICE_UNAVAILABLE = 1;
    int FEATURE_NOT_SUPPORTED = 2;
  }
}
