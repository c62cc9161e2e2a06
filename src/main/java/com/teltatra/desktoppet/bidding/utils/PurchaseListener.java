/*
 * Receives purchase updates from the shared billing client and reports them to
 * BillingConnector.purchaseListener as a response code and a state. On success it finds the first
 * purchased subscription, acknowledges it if it is not yet acknowledged, and reports state 1.
 * Cancellation and errors report state -1.
 */
package com.teltatra.desktoppet.bidding.utils;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

public final class PurchaseListener implements PurchasesUpdatedListener {

    @Override
    public final void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {

        int responseCode = result.getResponseCode();
        // With code 0 but no purchased subscription in the list, e.g. only pending purchases, the
        // loop ends without any callback.
        if (responseCode == 0 && purchases != null) {
            for (Purchase purchase : purchases) {
                int purchaseState = purchase.getPurchaseState();
                // State 1 is PURCHASED; pending and unspecified purchases are skipped.
                if (purchaseState == 1) {
                    // Only the first SKU of each purchase is compared, so a purchase with several
                    // SKUs is matched on its first product alone.
                    String productName = purchase.getSkus().get(0);
                    if (!"monthly1".equals(productName) && !"yearly".equals(productName) && !"weekly".equals(productName)) {
                        continue;
                    }
                    boolean acknowledged = purchase.isAcknowledged();
                    if (!acknowledged) {
                        AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
                        AcknowledgePurchaseResponseListener respListener = new AcknowledgeCallback();
                        // The acknowledgement is not awaited; success is reported before its
                        // answer arrives and whatever its outcome.
                        BillingConnector.billingClient.acknowledgePurchase(params, respListener);
                    }
                    BillingConnector.ResultListener callback = BillingConnector.purchaseListener;
                    if (callback != null) {
                        callback.onComplete(result.getResponseCode(), 1);
                    }
                    // Returns after the first match, so later purchases in the same update are
                    // neither acknowledged nor reported.
                    return;
                }
            }
        } else if (responseCode == 1) {
            // 用户取消付款流程
            BillingConnector.ResultListener callback = BillingConnector.purchaseListener;
            // Cancellation (code 1) and every other error both report state -1 with the raw code,
            // so callers can tell them apart only by the code.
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
