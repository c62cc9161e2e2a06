package com.teltatra.desktoppet.bidding.utils;

import android.text.TextUtils;

import com.android.billingclient.api.a_2;
import com.android.billingclient.api.c_2;
import com.android.billingclient.api.d_2;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import billing.BillingCallable;
import billing.PurchasesTimeoutTask;
import billing.SkuDetailsQuery;
import billing.SkuDetailsTimeoutTask;

import helpers.AppUpdateManagerHolder;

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
                // other outcome this callback is never invoked.
                if (connected && responseCode == 0) {
                    BillingConnector.QueryCallback queryCallback = ProductDetailsQueryTask.this.callback;
                    a_2 client = BillingConnector.billingClient;
                    PurchasesResponseHandler purchasesResponseHandler = new PurchasesResponseHandler(queryCallback);
                    // Every early exit still calls onPurchasesUpdated with a result and zzu.zzk(),
                    // so the handler always gets an answer.
                    if (!client.g()) {
                        c_2 result = d_2.k;
                        client.f.log(AppUpdateManagerHolder.toLogEntry(2, 9, result));
                        purchasesResponseHandler.onPurchasesUpdated(result, zzu.zzk());
                    } else {
                        if (TextUtils.isEmpty("subs")) {
                            zzb.zzj("BillingClient", "Please provide a valid product type.");
                            c_2 result = d_2.f;
                            client.f.log(AppUpdateManagerHolder.toLogEntry(50, 9, result));
                            purchasesResponseHandler.onPurchasesUpdated(result, zzu.zzk());
                        } else if (client.l(new BillingCallable(client, "subs", purchasesResponseHandler, 0), 30000L, new PurchasesTimeoutTask(client, purchasesResponseHandler, 1), client.h()) == null) {
                            c_2 result = client.j();
                            client.f.log(AppUpdateManagerHolder.toLogEntry(25, 9, result));
                            purchasesResponseHandler.onPurchasesUpdated(result, zzu.zzk());
                        }
                    }
                    // The ids are copied into a mutable ArrayList before being handed to
                    // SkuDetailsQuery.
                    List asList = Arrays.asList("monthly1", "yearly", "weekly");
                    ArrayList arrayList = new ArrayList(asList);
                    a_2 skuClient = BillingConnector.billingClient;
                    SkuDetailsResponseHandler skuDetailsResponseHandler = new SkuDetailsResponseHandler();
                    // Failures here are posted to the main thread with a null list, not passed to
                    // the handler directly.
                    if (!skuClient.g()) {
                        c_2 result = d_2.k;
                        skuClient.f.log(AppUpdateManagerHolder.toLogEntry(2, 8, result));
                        BillingConnector.runOnMainThread(new SkuDetailsUpdateTask(result, null));
                    } else if (TextUtils.isEmpty("subs")) {
                        zzb.zzj("BillingClient", "Please fix the input params. SKU type can't be empty.");
                        c_2 result = d_2.e;
                        skuClient.f.log(AppUpdateManagerHolder.toLogEntry(49, 8, result));
                        BillingConnector.runOnMainThread(new SkuDetailsUpdateTask(result, null));
                    } else if (skuClient.l(new SkuDetailsQuery(skuClient, "subs", arrayList, skuDetailsResponseHandler), 30000L, new SkuDetailsTimeoutTask(skuClient, skuDetailsResponseHandler, 0), skuClient.h()) == null) {
                        c_2 result = skuClient.j();
                        skuClient.f.log(AppUpdateManagerHolder.toLogEntry(25, 8, result));
                        BillingConnector.runOnMainThread(new SkuDetailsUpdateTask(result, null));
                    }
                }
            }
        });
    }
}
