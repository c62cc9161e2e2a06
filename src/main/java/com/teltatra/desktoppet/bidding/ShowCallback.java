/*
 * It has a single method, so Kotlin can pass a lambda, as Interstitial does.
 */
package com.teltatra.desktoppet.bidding;

/** Told once whether an ad was shown (for a rewarded ad: whether it rewarded). */
public interface ShowCallback {
    void onResult(boolean success);
}
