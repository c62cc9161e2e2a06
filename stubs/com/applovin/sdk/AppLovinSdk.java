// Stand-in for the AppLovin SDK entry point (com.applovin:applovin-sdk, AppLovinSdk): only the
// members the app calls. Initialisation completes at once, there is no network.
package com.applovin.sdk;

import android.content.Context;

public final class AppLovinSdk {
    private static AppLovinSdk instance;
    private final String sdkKey;
    private String mediationProvider;

    private AppLovinSdk(String sdkKey) {
        this.sdkKey = sdkKey;
    }

    public static synchronized AppLovinSdk getInstance(String sdkKey, AppLovinSdkSettings settings, Context context) {
        if (instance == null) instance = new AppLovinSdk(sdkKey);
        return instance;
    }

    public void setMediationProvider(String provider) {
        mediationProvider = provider;
    }

    public void initializeSdk(SdkInitializationListener listener) {
        if (listener != null) listener.onSdkInitialized(new AppLovinSdkConfiguration());
    }

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration config);
    }
}
