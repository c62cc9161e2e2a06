/*
 * Main-thread runnable that reports a billing setup result to a ConnectionListener, turning the
 * response code into a success flag.
 */
package com.teltatra.desktoppet.bidding.utils;

import com.android.billingclient.api.BillingResult;

public final class BillingResultTask implements Runnable {
    public final BillingConnector.ConnectionListener callback;
    public final BillingResult billingResult;

    public BillingResultTask(BillingConnector.ConnectionListener callback, BillingResult billingResult) {
        this.callback = callback;
        this.billingResult = billingResult;
    }

    @Override
    public final void run() {
        // Code 0 is the Play Billing OK response; any other code, e.g. 3, is passed through with
        // success false.
        int res = billingResult.getResponseCode();
        if (res == 0) {
            callback.onResult(res, true);
            return;
        }
        callback.onResult(res, false);
    }
}
