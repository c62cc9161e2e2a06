package com.teltatra.desktoppet.bidding.utils;

import java.util.ArrayList;
import java.util.List;

public final class SkuDetailsUpdateTask implements Runnable {
    public final com.android.billingclient.api.c_2 billingResult;
    public final List skuList;

    public SkuDetailsUpdateTask(com.android.billingclient.api.c_2 billingResult, ArrayList skusList) {
        this.billingResult = billingResult;
        skuList = skusList;
    }

    @Override
    public final void run() {
        com.android.billingclient.api.c_2 res = billingResult;
        boolean success = false;
        if (res.a == 0) {
            success = true;
        }
        List originalSkus = skuList;
        if (success && originalSkus != null) {
            BillingConnector.skuDetailsCache = originalSkus;
        }
    }
}
