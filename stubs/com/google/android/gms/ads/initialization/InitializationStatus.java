// Stand-in for com.google.android.gms.ads.initialization.InitializationStatus (Google Mobile Ads).
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
