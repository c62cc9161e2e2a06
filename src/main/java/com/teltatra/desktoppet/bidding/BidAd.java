/*
 * Contract for a single ad unit, which BiddingAd also meets, so a bidder can stand in wherever one
 * unit is expected. Load and show results come back through LoadCallback and ShowCallback, and
 * either callback may be null.
 */
package com.teltatra.desktoppet.bidding;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * One full-screen ad unit that can be loaded, shown and bid against the others.
 */
public interface BidAd {
    boolean isLoaded();

    /** The value the loaded ad is expected to earn; 0 when nothing is loaded. */
    double getBid();

    void load(@Nullable LoadCallback callback);

    void show(@NonNull String tag, Activity activity, @Nullable ShowCallback callback);
}
