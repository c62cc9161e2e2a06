package com.teltatra.desktoppet.bidding.utils;

import com.android.billingclient.api.Purchase;

import java.util.List;

import org.json.JSONObject;

public final class PurchaseListener implements r.f_2 {

    @Override
    public final void a(com.android.billingclient.api.c_2 result, List<Purchase> purchases) {

        int responseCode = result.a;
        if (responseCode == 0 && purchases != null) {
            for (Purchase purchase : purchases) {
                int purchaseState = purchase.c.optInt("purchaseState", 1) == 4 ? 2 : 1;
                if (purchaseState == 1) {
                    String productName = (String) purchase.a().get(0);
                    if (!"monthly1".equals(productName) && !"yearly".equals(productName) && !"weekly".equals(productName)) {
                        continue;
                    }
                    JSONObject json = purchase.c;
                    boolean acknowledged = json.optBoolean("acknowledged", true);
                    if (!acknowledged) {
                        new r.a_2.a_3();
                        String purchaseToken = json.optString("token", json.optString("purchaseToken"));
                        if (purchaseToken == null) {
                            throw new IllegalArgumentException("Purchase token must be set");
                        }
                        r.a_2 params = new r.a_2();
                        params.a = purchaseToken;
                        r.b_2 respListener = new AcknowledgeCallback();
                        BillingConnector.billingClient.f(params, respListener);
                    }
                    BillingConnector.ResultListener callback = BillingConnector.purchaseListener;
                    if (callback != null) {
                        callback.onComplete(result.a, 1);
                    }
                    return;
                }
            }
        } else if (responseCode == 1) {
            // 用户取消付款流程
            BillingConnector.ResultListener callback = BillingConnector.purchaseListener;
            if (callback != null) {
                callback.onComplete(responseCode, -1);
            }
        } else {
            BillingConnector.ResultListener callback = BillingConnector.purchaseListener;
            if (callback != null) {
                callback.onComplete(responseCode, -1);
            }
        }
    }
}
