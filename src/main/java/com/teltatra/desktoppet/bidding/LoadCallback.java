/*
 * It has a single method, so Kotlin can pass a lambda, as BiddingAd.load does.
 */
package com.teltatra.desktoppet.bidding;

/** Told once whether a load ended with an ad ready. */
public interface LoadCallback {
    void onLoaded(boolean loaded);
}
