package com.teltatra.desktoppet.bidding.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class PurchasesResponseHandler implements r.e_2 {
    public final BillingConnector.QueryCallback workCallback;

    public PurchasesResponseHandler(BillingConnector.QueryCallback callback) {
        workCallback = callback;
    }

    @Override
    public final void a(@NonNull final com.android.billingclient.api.c_2 billingResult, @NonNull final List<Purchase> purchases) {

        BillingConnector.runOnMainThread(() -> {
            int resultCode = billingResult.a;
            if (resultCode == 0 && purchases != null) {
                int purchaseState = 0;
                for (Purchase purchase : purchases) {
                    purchaseState = purchase.c.optInt("purchaseState", 1) == 4 ? 2 : 1;

                    if (purchaseState == 1) {
                        String productName = (String) purchase.a().get(0);
                        JSONObject json = purchase.c;
                        if (("monthly1".equals(productName) || "yearly".equals(productName) || "weekly".equals(productName))
                                && !json.optBoolean("acknowledged", true)) {
                            new r.a_2.a_3();
                            String purchaseToken = json.optString("token", json.optString("purchaseToken"));
                            if (purchaseToken == null) {
                                throw new IllegalArgumentException("Purchase token must be set");
                            }
                            r.a_2 params = new r.a_2();
                            params.a = purchaseToken;
                            r.b_2 respListener = new PurchaseAckCallback();
                            BillingConnector.billingClient.f(params, respListener);
                        }
                        EventLogger.sendEvent(
                                "purchase",
                                "code", billingResult.a,
                                "orderId", TextUtils.isEmpty(json.optString("orderId")) ? null : json.optString("orderId"),
                                "message", billingResult.b);
                        ((androidx.work.impl.model.a_2) workCallback).e(1, true);
                        return;
                    }
                }
                ((androidx.work.impl.model.a_2) workCallback).e(purchaseState, true);
            } else {
                ((androidx.work.impl.model.a_2) workCallback).e(-1, false);
            }
        });

        List<String> skus = new ArrayList();
        for (Purchase purchase : purchases) {
            skus.addAll(purchase.a());
        }
    }
}
