package com.teltatra.desktoppet.bidding.utils;

public final class BillingResultTask implements Runnable {
    public final BillingConnector.ConnectionListener callback;
    public final com.android.billingclient.api.c_2 billingResult;

    public BillingResultTask(BillingConnector.ConnectionListener callback, com.android.billingclient.api.c_2 billingResult) {
        this.callback = callback;
        this.billingResult = billingResult;
    }

    @Override
    public final void run() {
        int res = billingResult.a;
        if (res == 0) {
            callback.onResult(res, true);
            return;
        }
        callback.onResult(res, false);
    }
}
