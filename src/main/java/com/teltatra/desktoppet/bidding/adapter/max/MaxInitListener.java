/*
 * postValue hands the change to the main thread whatever thread the SDK calls back on, and
 * sdkReady's observers, such as AdsInitObserver, run there.
 */
package com.teltatra.desktoppet.bidding.adapter.max;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

/**
 * Marks the SDK ready from any thread; waiting adapters then start loading.
 */
public final class MaxInitListener implements AppLovinSdk.SdkInitializationListener {
    @Override
    public final void onSdkInitialized(final AppLovinSdkConfiguration config) {
        MaxAdapter.sdkReady.postValue(true);
    }
}
