// Stand-in for com.applovin.mediation.MaxAd (AppLovin MAX): the loaded ad's facts the app logs.
package com.applovin.mediation;

/**
 * Fewer getters than the SDK's MaxAd.
 */
public interface MaxAd {
    MaxAdFormat getFormat();

    String getNetworkName();

    String getAdUnitId();

    String getNetworkPlacement();

    double getRevenue();

    String getRevenuePrecision();
}
