package com.teltatra.desktoppet.bidding.utils;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import listeners.SkuDetailsResponseHandler;

/**
 * Connects, then runs two independent queries for type "subs": purchases, then details for three
 * fixed ids. The details query runs even when the purchases query has already failed.
 */
public final class ProductDetailsQueryTask implements Runnable {
    public final BillingConnector.QueryCallback callback;

    public ProductDetailsQueryTask(androidx.work.impl.model.a_2 queryCallback) {
        this.callback = queryCallback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        BillingConnector.startConnection(new BillingConnector.ConnectionListener() {
            @Override // com.teltatra.desktoppet.bidding.utils.BillingConnector.ConnectionListener
            public final void onResult(int responseCode, boolean connected) {
                // Both queries run only on a successful connection with response code 0. On any
                // other outcome nothing is queried.
                if (connected && responseCode == 0) {
                    BillingConnector.QueryCallback queryCallback = ProductDetailsQueryTask.this.callback;
                    BillingClient client = BillingConnector.billingClient;
                    PurchasesResponseHandler purchasesResponseHandler = new PurchasesResponseHandler(queryCallback);
                    client.queryPurchasesAsync("subs", purchasesResponseHandler);
                    // The ids are copied into a mutable ArrayList before being handed to the
                    // details query.
                    List asList = Arrays.asList("monthly1", "yearly", "weekly");
                    ArrayList arrayList = new ArrayList(asList);
                    BillingClient skuClient = BillingConnector.billingClient;
                    SkuDetailsResponseHandler skuDetailsResponseHandler = new SkuDetailsResponseHandler();
                    // Failures reach the handler too, which posts them to the main thread with a
                    // null list.
                    skuClient.querySkuDetailsAsync(SkuDetailsParams.newBuilder().setType("subs").setSkusList(arrayList).build(), skuDetailsResponseHandler);
                }
            }
        });
    }
}
