/*
 * Shared MAX state plus analytics helpers. nativeLayouts lists three native layouts, and sdkReady
 * flips to true once MaxInitListener reports the SDK started. Each log method turns a MaxAd, or a
 * load or display failure, into one EventLogger event with fixed short keys.
 */
package com.teltatra.desktoppet.bidding.adapter.max;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinSdk;
import com.teltatra.desktoppet.bidding.AdManager;
import com.teltatra.desktoppet.bidding.utils.EventLogger;
import com.hiplay.pet.R;

public final class MaxAdapter {
    public static final int[] nativeLayouts = new int[]{
            R.layout.max_native_l_0,
            R.layout.max_native_l_1,
            R.layout.max_native_l_2
    };
    /**
     * Starts false; AdsInitObserver watches it, so Google Mobile Ads starts only after MAX is
     * ready.
     */
    public static final MutableLiveData<Boolean> sdkReady = new MutableLiveData<>(false);
    public static AppLovinSdk sdk;

    public static void logAdEvent(String event, String tag, MaxAd ad) {
        // The arguments after the event name are key and value pairs in order: "mediation" with
        // "max", "mn" with 5, "fmt" with the format label, and so on through "np".
        EventLogger.sendEvent(
                event,
                "mediation", "max",
                "mn", 5,
                "fmt", ad.getFormat().getLabel(),
                "n", ad.getNetworkName(),
                "id", ad.getAdUnitId(),
                "tag", tag,
                "np", ad.getNetworkPlacement()
        );
    }

    public static void logRevenue(String tag, MaxAd ad) {
        // The process total is updated before the adRevenue event is sent, and both use the same
        // ad.getRevenue value.
        AdManager.logRevenue(ad.getRevenue());
        EventLogger.logEventWithParams(
                "adRevenue",
                "mediation", "max",
                "mn", 5,
                "r", ad.getRevenue(),
                "fmt", ad.getFormat().getLabel(),
                "rp", ad.getRevenuePrecision(),
                "n", ad.getNetworkName(),
                "id", ad.getAdUnitId(),
                "tag", tag,
                "np", ad.getNetworkPlacement()
        );
    }

    public static void logTryShow(String tag, String format, String unitId, boolean isReady) {
        EventLogger.sendEvent(
                "tryShow",
                "mediation", "max", "fmt", format, "id", unitId, "tag", tag, "loaded", isReady ? 1 : 0);
    }

    /**
     * tag may be null and is passed to the event as it is.
     */
    public static void logLoadFailed(@Nullable String tag, String format, String unitId, MaxError error) {
        EventLogger.sendEvent(
                "loadFailed",
                "mediation", "max", "fmt", format, "id", unitId, "tag", tag, "code", error.getCode(), "message", error.getMessage());
    }

    public static void logDisplayFailed(@Nullable String tag, String format, String unitId, MaxError error) {
        EventLogger.sendEvent(
                "displayFailed",
                "mediation", "max", "fmt", format, "id", unitId, "tag", tag, "code", error.getCode(), "message", error.getMessage());
    }
}
