package com.teltatra.desktoppet.bidding.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Handler;

import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzfe;
import com.google.android.gms.internal.play_billing.zzff;

import java.util.List;

import r.q_2;
import r.r_2;

public final class BillingConnector {
    public interface QueryCallback {
    }

    public interface ResultListener {
        void onComplete(int responseCode, int purchaseState);
    }

    public interface ConnectionListener {
        void onResult(int responseCode, boolean success);
    }

    public static List<SkuDetails> skuDetailsCache;

    public static com.android.billingclient.api.a_2 billingClient;
    public static ResultListener purchaseListener;
    public static Context appContext;

    public static void startConnection(ConnectionListener listener) {
        com.android.billingclient.api.a_2 client;

        // Check if already connected
        client = billingClient;
        if (client != null && client.g()) {
            runOnMainThread(() -> listener.onResult(0, true));
            return;
        }
        // Create a new connection
        PurchaseListener nativeListener;
        if (billingClient == null) {
            Context context = appContext;
            nativeListener = new PurchaseListener();
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            billingClient = new com.android.billingclient.api.a_2(context, nativeListener);
        }
        client = billingClient ;
        r.c_2 googleListener = new r.c_2() {};

        // Initialize connection to Google Play
        if (client.g()) {
            zzb.zzi("BillingClient", "Service connection is valid. No need to re-initialize.");
            r.l_2 logging = client.f;
            zzfe logBuilder = zzff.zzv();
            logBuilder.zzi(6);
            logging.b((zzff) logBuilder.zzc());
            com.android.billingclient.api.c_2 res = com.android.billingclient.api.d_2.j;
            runOnMainThread(new BillingResultTask(listener, res));
            return;
        } else if (client.a == 1) {
            zzb.zzj("BillingClient", "Client is already in the process of connecting to billing service.");
            r.l_2 logging = client.f;
            com.android.billingclient.api.c_2 res = com.android.billingclient.api.d_2.d;
            int i = 37;
            logging.a(u2.d_2.r(i, 6, res));
            runOnMainThread(new BillingResultTask(listener, res));
            return;
        } else if (client.a == 3) {
            zzb.zzj("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
            r.l_2 logging = client.f;
            com.android.billingclient.api.c_2 res2 = com.android.billingclient.api.d_2.k;
            int i2 = 38;
            logging.a(u2.d_2.r(i2, 6, res2));
            runOnMainThread(new BillingResultTask(listener, res2));
            return;
        } else {
            client.a = 1;
            r_2 broadcastManager = client.d;
            broadcastManager.getClass();
            IntentFilter intentFilter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
            intentFilter.addAction("com.android.vending.billing.ALTERNATIVE_BILLING");
            q_2 receiver = broadcastManager.b;
            if (!receiver.c) {
                q_2 target = receiver.d.b;
                Context receiverContext = broadcastManager.a;
                receiverContext.registerReceiver(target, intentFilter);
                receiver.c = true;
            }
            zzb.zzi("BillingClient", "Starting in-app billing setup.");
            client.h = new r.k_2(client, googleListener);
            int errorCode = 1;
            Intent billingIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
            billingIntent.setPackage("com.android.vending");
            List<ResolveInfo> packages = client.e.getPackageManager().queryIntentServices(billingIntent, 0);
            if (packages != null && !packages.isEmpty()) {
                ServiceInfo serviceInfo = packages.get(0).serviceInfo;
                if (serviceInfo != null) {
                    String packageName = serviceInfo.packageName;
                    String className = serviceInfo.name;
                    if (!"com.android.vending".equals(packageName) || className == null) {
                        zzb.zzj("BillingClient", "The device doesn't have valid Play Store.");
                        errorCode = 40;
                    } else {
                        ComponentName componentName = new ComponentName(packageName, className);
                        Intent intent2 = new Intent(billingIntent);
                        intent2.setComponent(componentName);
                        intent2.putExtra("playBillingLibraryVersion", client.b);
                        if (client.e.bindService(intent2, client.h, 1)) {
                            zzb.zzi("BillingClient", "Service was bonded successfully.");
                            return;
                        } else {
                            zzb.zzj("BillingClient", "Connection to Billing service is blocked.");
                            errorCode = 39;
                        }
                    }
                }
            } else {
                errorCode = 41;
            }
            client.a = 0;
            zzb.zzi("BillingClient", "Billing service unavailable on device.");
            r.l_2 mLogger = client.f;
            int errorId = errorCode;
            com.android.billingclient.api.c_2 result2 = com.android.billingclient.api.d_2.c;
            mLogger.a(u2.d_2.r(errorId, 6, result2));
            runOnMainThread(new BillingResultTask(listener, result2));
        }
    }

    public static void runOnMainThread(Runnable runnable) {
        if (Thread.currentThread() != Thread.currentThread()) {
            new Handler().post(runnable);
        } else {
            runnable.run();
        }
    }
}
