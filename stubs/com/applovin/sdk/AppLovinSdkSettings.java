// Stand-in for com.applovin.sdk.AppLovinSdkSettings (AppLovin SDK): constructed only.
package com.applovin.sdk;

import android.content.Context;

public final class AppLovinSdkSettings {
    public AppLovinSdkSettings(Context context) {
    }
}
