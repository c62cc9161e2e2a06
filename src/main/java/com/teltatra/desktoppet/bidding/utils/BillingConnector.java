/*
 * Holds one shared Play Billing client in static fields, connects it, and delivers the outcome to
 * a ConnectionListener on the main thread. startConnection reuses a ready client. Otherwise it
 * builds one once from appContext, with PurchaseListener as its purchase listener, and starts the
 * connection; the setup result is wrapped in a BillingResultTask. appContext must be set before
 * the first call, and purchaseListener before purchases arrive, because PurchaseListener reads it.
 */
package com.teltatra.desktoppet.bidding.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;

import java.util.List;

public final class BillingConnector {
    public interface QueryCallback {
        void onPurchaseResult(int state, boolean purchased);
    }

    public interface ResultListener {
        void onComplete(int responseCode, int purchaseState);
    }

    public interface ConnectionListener {
        void onResult(int responseCode, boolean success);
    }

    /**
     * Filled by SkuDetailsUpdateTask only when a details query succeeds with a non-null list; it
     * stays null until then.
     */
    public static List<SkuDetails> skuDetailsCache;

    /**
     * Built lazily by startConnection and never replaced afterwards. PurchaseListener and
     * PurchasesResponseHandler call acknowledgePurchase on it, so they rely on startConnection
     * having run first.
     */
    public static BillingClient billingClient;
    /**
     * Receives purchase-flow outcomes from PurchaseListener; while it is null, those outcomes are
     * dropped.
     */
    public static ResultListener purchaseListener;
    public static Context appContext;

    public static void startConnection(ConnectionListener listener) {
        BillingClient client;

        // Check if already connected
        client = billingClient;
        // A ready client answers at once with code 0 and success, without contacting the billing
        // service again.
        if (client != null && client.isReady()) {
            runOnMainThread(() -> listener.onResult(0, true));
            return;
        }
        // Create a new connection
        PurchaseListener nativeListener;
        // The client is created only once; a client that exists but is not ready is reused, and
        // its connection is started again.
        if (billingClient == null) {
            Context context = appContext;
            nativeListener = new PurchaseListener();
            // A missing appContext throws here before any client exists, so a later call can retry
            // once the context is set.
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            billingClient = BillingClient.newBuilder(context).setListener(nativeListener).enablePendingPurchases().build();
        }
        client = billingClient ;
        // Disconnection is ignored, so a lost connection is only recovered by calling
        // startConnection again.
        BillingClientStateListener googleListener = new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                runOnMainThread(new BillingResultTask(listener, result));
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        };

        // Initialize connection to Google Play; the client answers already-connected, connecting,
        // closed and unavailable itself
        client.startConnection(googleListener);
    }

    /**
     * Runs inline when already on the main thread, so a callback can fire before startConnection
     * returns; from any other thread the runnable is posted and runs later.
     */
    public static void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(runnable);
        } else {
            runnable.run();
        }
    }
}
