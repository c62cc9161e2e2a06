/*
 * Runnable that stores a SKU details list in BillingConnector.skuDetailsCache when its billing
 * result is OK.
 */
package com.teltatra.desktoppet.bidding.utils;

import com.android.billingclient.api.BillingResult;

import java.util.List;

public final class SkuDetailsUpdateTask implements Runnable {
    public final BillingResult billingResult;
    public final List skuList;

    public SkuDetailsUpdateTask(BillingResult billingResult, List skusList) {
        this.billingResult = billingResult;
        skuList = skusList;
    }

    @Override
    public final void run() {
        BillingResult res = billingResult;
        boolean success = false;
        if (res.getResponseCode() == 0) {
            success = true;
        }
        List originalSkus = skuList;
        // A failed query or a null list leaves the previous cache in place, so earlier details
        // survive errors.
        if (success && originalSkus != null) {
            BillingConnector.skuDetailsCache = originalSkus;
        }
    }
}
