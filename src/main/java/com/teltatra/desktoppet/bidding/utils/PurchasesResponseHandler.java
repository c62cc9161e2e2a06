/*
 * Handles the answer to a purchases query on the main thread. It finds the first purchased item,
 * acknowledges it if it is an unacknowledged subscription product, logs a purchase event and
 * reports (1, true) to the QueryCallback. If no item is purchased, it reports the last purchase
 * state seen, with true. A failed query reports (-1, false).
 */
package com.teltatra.desktoppet.bidding.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.ArrayList;
import java.util.List;

public final class PurchasesResponseHandler implements PurchasesResponseListener {
    public final BillingConnector.QueryCallback workCallback;

    public PurchasesResponseHandler(BillingConnector.QueryCallback callback) {
        workCallback = callback;
    }

    @Override
    public final void onQueryPurchasesResponse(@NonNull final BillingResult billingResult, @NonNull final List<Purchase> purchases) {

        // Processing happens on the main thread, so when the query answers on another thread,
        // workCallback runs after this method returns.
        BillingConnector.runOnMainThread(() -> {
            int resultCode = billingResult.getResponseCode();
            if (resultCode == 0 && purchases != null) {
                // Stays 0 for an empty list; with no purchased item it ends as the state of the
                // last purchase, e.g. 2 for a pending one, and is reported with true.
                int purchaseState = 0;
                for (Purchase purchase : purchases) {
                    purchaseState = purchase.getPurchaseState();

                    // Here any purchased item counts as success, not only the three subscription
                    // products; the product check gates only the acknowledgement.
                    if (purchaseState == 1) {
                        String productName = purchase.getSkus().get(0);
                        if (("monthly1".equals(productName) || "yearly".equals(productName) || "weekly".equals(productName))
                                && !purchase.isAcknowledged()) {
                            AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
                            AcknowledgePurchaseResponseListener respListener = new PurchaseAckCallback();
                            BillingConnector.billingClient.acknowledgePurchase(params, respListener);
                        }
                        // An empty order id is logged as null, and the debug message is sent along
                        // with the code.
                        EventLogger.sendEvent(
                                "purchase",
                                "code", billingResult.getResponseCode(),
                                "orderId", TextUtils.isEmpty(purchase.getOrderId()) ? null : purchase.getOrderId(),
                                "message", billingResult.getDebugMessage());
                        workCallback.onPurchaseResult(1, true);
                        return;
                    }
                }
                workCallback.onPurchaseResult(purchaseState, true);
            } else {
                workCallback.onPurchaseResult(-1, false);
            }
        });

        List<String> skus = new ArrayList();
        for (Purchase purchase : purchases) {
            skus.addAll(purchase.getSkus());
        }
    }
}
