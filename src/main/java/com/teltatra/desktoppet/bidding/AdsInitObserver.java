/*
 * Watches MaxAdapter.sdkReady. When it sees true, it starts Google Mobile Ads with the app context
 * and an InitListener, then detaches itself.
 */
package com.teltatra.desktoppet.bidding;

import androidx.lifecycle.Observer;

import com.google.android.gms.ads.MobileAds;
import com.teltatra.desktoppet.bidding.adapter.max.MaxAdapter;

import ads.InitListener;

/**
 * One-shot observer that starts the ads SDK on the first true value.
 */
public final class AdsInitObserver implements Observer<Boolean> {
    @Override // androidx.lifecycle.Observer
    public final void onChanged(Boolean data) {
        // Assumes Boolean data. A null value would fail when unboxed. False values are ignored and
        // observation continues.
        if (data) {
            // LiveData calls observers on the main thread, so initialize is called there as well.
            MobileAds.initialize(AdManager.getApp(), new InitListener());
            // Removed only after initialize is called, so any later true emission does not start
            // it again.
            MaxAdapter.sdkReady.removeObserver(this);
        }
    }
}
