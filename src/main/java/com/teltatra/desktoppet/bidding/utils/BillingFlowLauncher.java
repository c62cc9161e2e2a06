package com.teltatra.desktoppet.bidding.utils;

import android.app.Activity;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.SkuDetails;

/**
 * Builds purchase-flow parameters for a single SkuDetails and starts the billing flow once the
 * connection reports success.
 */
public final class BillingFlowLauncher implements BillingConnector.ConnectionListener {
    public final Activity activity;
    public final SkuDetails details;

    public BillingFlowLauncher(Activity iAPActivity, SkuDetails skuDetails) {
        this.activity = iAPActivity;
        this.details = skuDetails;
    }

    @Override // com.teltatra.desktoppet.bidding.utils.BillingConnector.ConnectionListener
    public final void onResult(int responseCode, boolean connected) {
        // Nothing happens unless the connection is up, the code is 0 and skuDetailsCache is
        // non-null. In every other case the method returns without reporting anything.
        if (connected) {
            if (responseCode == 0) {
                if (BillingConnector.skuDetailsCache != null) {
                    BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(this.details).build();
                    // A client that is not connected answers through the PurchaseListener, and the
                    // activity is not touched.
                    BillingConnector.billingClient.launchBillingFlow(activity, flowParams);
                }
            }
        }
    }
}
