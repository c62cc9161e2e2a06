/*
 * Reads the install referrer through InstallReferrerClient and stores a non-empty value with
 * ParamsHelper.setReferrer. init returns early when a referrer is already stored, and otherwise
 * starts a thread running a ReferrerFetchTask. fetchReferrer connects asynchronously and ends the
 * connection on every response code, including after an exception.
 */
package com.event.sdk.utils;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.applovin.impl.sdk.ReferrerFetchTask;
import com.blankj.utilcode.util.Utils;

public class ReferrerHelper {

  public static void startReferrerFetch() {
    fetchReferrer();
  }

  public static void init() {
    // Relies on getReferrer returning a non-null string, since isEmpty is called on it directly.
    if (!ParamsHelper.getReferrer().isEmpty()) return;
    new Thread(new ReferrerFetchTask(1)).start();
  }

  private static void fetchReferrer() {
    InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(Utils.getApp()).build();
    referrerClient.startConnection(new InstallReferrerStateListener() {
      @Override
      public void onInstallReferrerServiceDisconnected() {
      }

      @Override
      public void onInstallReferrerSetupFinished(int responseCode) {
        // Only OK reads the referrer. A null or empty referrer leaves the stored value unchanged.
        switch (responseCode) {
          case InstallReferrerClient.InstallReferrerResponse.OK:
            try {
              ReferrerDetails response = referrerClient.getInstallReferrer();
              if (response != null && response.getInstallReferrer() != null && !response.getInstallReferrer()
                  .isEmpty()) {
                ParamsHelper.setReferrer(response.getInstallReferrer());
              }
              referrerClient.endConnection();
            } catch (Exception e) {
              e.printStackTrace();
              referrerClient.endConnection();
            }
            break;
          default:
            referrerClient.endConnection();
            break;
        }
      }
    });
  }
}
