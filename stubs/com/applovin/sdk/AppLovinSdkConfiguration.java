// Stand-in for com.applovin.sdk.AppLovinSdkConfiguration (AppLovin SDK): handed to the init listener.
package com.applovin.sdk;

public final class AppLovinSdkConfiguration {
}
