// Part of the AppLovin MAX stand-in (no such class in the SDK): the ad object the stand-in ads
// hand to their listeners. It earns nothing: revenue 0. Loads answer later, on the main thread.
package com.applovin.mediation;

import android.os.Handler;
import android.os.Looper;

public final class StandInAd implements MaxAd {
    private final MaxAdFormat format;
    private final String adUnitId;

    public StandInAd(MaxAdFormat format, String adUnitId) {
        this.format = format;
        this.adUnitId = adUnitId;
    }

    /** Hands a load's answer to the main thread, after the load call has returned. */
    public static void answer(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    @Override public MaxAdFormat getFormat() { return format; }
    @Override public String getNetworkName() { return "stand-in"; }
    @Override public String getAdUnitId() { return adUnitId; }
    /**
     * Gives the ad unit id, where the SDK gives the mediated network's own placement id.
     */
    @Override public String getNetworkPlacement() { return adUnitId; }
    @Override public double getRevenue() { return 0; }
    @Override public String getRevenuePrecision() { return "undefined"; }
}
