// Stand-in for com.applovin.mediation.MaxAdFormat (AppLovin MAX): the formats the stand-in ads use.
package com.applovin.mediation;

public final class MaxAdFormat {
    /**
     * Only three formats; the SDK's MaxAdFormat also has BANNER, LEADER and MREC.
     */
    public static final MaxAdFormat INTERSTITIAL = new MaxAdFormat("INTER");
    public static final MaxAdFormat REWARDED = new MaxAdFormat("REWARDED");
    public static final MaxAdFormat NATIVE = new MaxAdFormat("NATIVE");

    private final String label;

    private MaxAdFormat(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
