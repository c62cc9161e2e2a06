package com.teltatra.desktoppet.bidding.utils;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.a_2;
import com.android.billingclient.api.b_2;
import com.android.billingclient.api.c_2;
import com.android.billingclient.api.d_2;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzu;
import com.google.android.gms.internal.play_billing.zzz;
import com.teltatra.desktoppet.ui.iap.IAPActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONObject;

import billing.BillingCallable;
import billing.LaunchBillingFlowCallable;

import helpers.AppUpdateManagerHolder;

/**
 * Builds purchase-flow parameters for a single SkuDetails and starts the buy intent through
 * ProxyBillingActivity once the connection reports success.
 */
public final class BillingFlowLauncher implements BillingConnector.ConnectionListener {
    public final Activity activity;
    public final SkuDetails details;

    public BillingFlowLauncher(IAPActivity iAPActivity, SkuDetails skuDetails) {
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
                    ArrayList arrayList = new ArrayList();
                    arrayList.add(this.details);
                    boolean hasDefaultParams = false;
                    // The list always holds exactly this.details. So these checks can only fail on
                    // a null details ("SKU cannot be null"), and the size > 1 block is skipped.
                    if ((!arrayList.isEmpty() ? 1 : 0) == 0) {
                        throw new IllegalArgumentException("Details of the products must be provided.");
                    }
                    boolean hasDetails = !arrayList.isEmpty();
                    if (hasDetails) {
                        if (arrayList.contains(null)) {
                            throw new IllegalArgumentException("SKU cannot be null.");
                        }
                        if (arrayList.size() > 1) {
                            SkuDetails skuDetails = (SkuDetails) arrayList.get(0);
                            String skuType = skuDetails.a();
                            int size = arrayList.size();
                            for (int i = 0; i < size; i++) {
                                SkuDetails skuDetails2 = (SkuDetails) arrayList.get(i);
                                // A "play_pass_subs" item on either side skips both the same-type
                                // and the same-package comparison.
                                if (!skuType.equals("play_pass_subs") && !skuDetails2.a().equals("play_pass_subs") && !skuType.equals(skuDetails2.a())) {
                                    throw new IllegalArgumentException("SKUs should have the same type.");
                                }
                            }
                            String optString = skuDetails.b.optString("packageName");
                            int size2 = arrayList.size();
                            for (int i = 0; i < size2; i++) {
                                SkuDetails skuDetails3 = (SkuDetails) arrayList.get(i);
                                if (!skuType.equals("play_pass_subs") && !skuDetails3.a().equals("play_pass_subs") && !optString.equals(skuDetails3.b.optString("packageName"))) {
                                    throw new IllegalArgumentException("All SKUs must have the same package name.");
                                }
                            }
                        }
                    }
                    b_2 flowParams = new b_2();
                    flowParams.a = hasDetails && !((SkuDetails) arrayList.get(0)).b.optString("packageName").isEmpty();
                    flowParams.b = null;
                    flowParams.c = null;
                    // Rule kept here: old SKU token/id and original external transaction id are
                    // mutually exclusive. Both are null here, so it never throws.
                    boolean hasOldSkuInfo = !TextUtils.isEmpty(null) || !TextUtils.isEmpty(null);
                    boolean hasExternalTransactionId = !TextUtils.isEmpty(null);
                    if (hasOldSkuInfo && hasExternalTransactionId) {
                        throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                    }
                    b_2.b_3 updateParams = new b_2.b_3();
                    updateParams.a = null;
                    updateParams.c = 0;
                    updateParams.d = 0;
                    updateParams.b = null;
                    flowParams.d = updateParams;
                    flowParams.f = new ArrayList(arrayList);
                    flowParams.g = false;
                    flowParams.e = zzu.zzk();
                    a_2 client = BillingConnector.billingClient;
                    // When g() is false, the result goes to client.i and the activity is never
                    // touched.
                    if (!client.g()) {
                        c_2 disconnectedResult = d_2.k;
                        client.f.log(AppUpdateManagerHolder.toLogEntry(2, 2, disconnectedResult));
                        client.i(disconnectedResult);
                        return;
                    }
                    ArrayList arrayList2 = new ArrayList();
                    arrayList2.addAll(flowParams.f);
                    List list = flowParams.e;
                    SkuDetails firstDetails = (SkuDetails) zzz.zza(arrayList2, null);
                    b_2.a_2 productParams = (b_2.a_2) zzz.zza(list, null);
                    if (firstDetails != null) {
                        JSONObject detailsJson = firstDetails.b;
                        String productId = detailsJson.optString("productId");
                        String productType = firstDetails.a();
                        if (!productType.equals("subs") || client.i) {
                            b_2.b_3 currentUpdateParams = flowParams.d;
                            // Default means no account/profile id, no original transaction id,
                            // zero modes, a false and g false. Any item with a packageName
                            // therefore needs client.k.
                            if (flowParams.b == null && flowParams.c == null && currentUpdateParams.b == null && currentUpdateParams.c == 0 && currentUpdateParams.d == 0 && !flowParams.a && !flowParams.g) {
                                hasDefaultParams = true;
                            }
                            // Capabilities are checked in order: k for extra params, p for more
                            // than one item, q for a non-empty product list. The first miss is
                            // logged, sent to client.i, and ends the launch.
                            if (!hasDefaultParams && !client.k) {
                                zzb.zzj("BillingClient", "Current client doesn't support extra params for buy intent.");
                                c_2 extraParamsResult = d_2.g;
                                client.f.log(AppUpdateManagerHolder.toLogEntry(18, 2, extraParamsResult));
                                client.i(extraParamsResult);
                                return;
                            } else if (arrayList2.size() > 1 && !client.p) {
                                zzb.zzj("BillingClient", "Current client doesn't support multi-item purchases.");
                                c_2 multiItemResult = d_2.n;
                                client.f.log(AppUpdateManagerHolder.toLogEntry(19, 2, multiItemResult));
                                client.i(multiItemResult);
                                return;
                            } else if (!list.isEmpty() && !client.q) {
                                zzb.zzj("BillingClient", "Current client doesn't support purchases with ProductDetails.");
                                c_2 productDetailsResult = d_2.p;
                                client.f.log(AppUpdateManagerHolder.toLogEntry(20, 2, productDetailsResult));
                                client.i(productDetailsResult);
                                return;
                            } else {
                                boolean supportsExtraParams = client.k;
                                Handler handler = client.c;
                                Activity activity = this.activity;
                                Future future;
                                // Without k, a plain BillingCallable gets only productId and
                                // productType. All bundle extras are dropped.
                                if (supportsExtraParams) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("playBillingLibraryVersion", client.b);
                                    b_2.b_3 prorationParams = flowParams.d;
                                    int prorationMode = prorationParams.d;
                                    // d takes precedence over c, and only a nonzero value is
                                    // written. Example: d=0, c=2 puts prorationMode 2; d=3, c=2
                                    // puts 3.
                                    if (prorationMode != 0) {
                                        bundle.putInt("prorationMode", prorationMode);
                                    } else {
                                        int replaceMode = prorationParams.c;
                                        if (replaceMode != 0) {
                                            bundle.putInt("prorationMode", replaceMode);
                                        }
                                    }
                                    if (!TextUtils.isEmpty(flowParams.b)) {
                                        bundle.putString("accountId", flowParams.b);
                                    }
                                    if (!TextUtils.isEmpty(flowParams.c)) {
                                        bundle.putString("obfuscatedProfileId", flowParams.c);
                                    }
                                    if (flowParams.g) {
                                        bundle.putBoolean("isOfferPersonalizedByDeveloper", true);
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        bundle.putStringArrayList("skusToReplace", new ArrayList<>(Arrays.asList(new String[]{null})));
                                    }
                                    if (!TextUtils.isEmpty(flowParams.d.a)) {
                                        bundle.putString("oldSkuPurchaseToken", flowParams.d.a);
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        bundle.putString("oldSkuPurchaseId", null);
                                    }
                                    if (!TextUtils.isEmpty(flowParams.d.b)) {
                                        bundle.putString("originalExternalTransactionId", flowParams.d.b);
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        bundle.putString("paymentsPurchaseParams", null);
                                    }
                                    boolean pendingPurchases = client.l;
                                    if (pendingPurchases) {
                                        bundle.putBoolean("enablePendingPurchases", true);
                                    }
                                    boolean alternativeBilling = client.s;
                                    if (alternativeBilling) {
                                        bundle.putBoolean("enableAlternativeBilling", true);
                                    }
                                    if (!arrayList2.isEmpty()) {
                                        ArrayList<String> arrayList3 = new ArrayList<>();
                                        ArrayList<String> arrayList4 = new ArrayList<>();
                                        ArrayList<String> arrayList5 = new ArrayList<>();
                                        ArrayList<Integer> arrayList6 = new ArrayList<>();
                                        ArrayList<String> arrayList7 = new ArrayList<>();
                                        boolean hasOfferIdTokens = false;
                                        boolean hasOfferIds = false;
                                        boolean hasSerializedDocids = false;
                                        int hasOfferTypes = 0;
                                        for (Object item : arrayList2) {
                                            SkuDetails itemDetails = (SkuDetails) item;
                                            // skuDetailsTokens gets only non-empty tokens, so its
                                            // positions need not match the items. The four lists
                                            // filled below get one entry per item, even when
                                            // empty, so index i stays item i.
                                            if (!itemDetails.b.optString("skuDetailsToken").isEmpty()) {
                                                arrayList3.add(itemDetails.b.optString("skuDetailsToken"));
                                            }
                                            String offerIdToken = itemDetails.b.optString("offerIdToken");
                                            // "offerIdToken" is preferred; "offer_id_token" is the
                                            // fallback when it is empty.
                                            if (offerIdToken.isEmpty()) {
                                                offerIdToken = itemDetails.b.optString("offer_id_token");
                                            }
                                            String offerId = itemDetails.b.optString("offer_id");
                                            int offerType = itemDetails.b.optInt("offer_type");
                                            String serializedDocid = itemDetails.b.optString("serializedDocid");
                                            arrayList4.add(offerIdToken);
                                            hasOfferIdTokens |= !TextUtils.isEmpty(offerIdToken);
                                            arrayList5.add(offerId);
                                            hasOfferIds |= !TextUtils.isEmpty(offerId);
                                            arrayList6.add(Integer.valueOf(offerType));
                                            // Used as a boolean: it becomes 1 once any item has a
                                            // nonzero offer_type.
                                            hasOfferTypes |= offerType != 0 ? 1 : 0;
                                            hasSerializedDocids |= !TextUtils.isEmpty(serializedDocid);
                                            arrayList7.add(serializedDocid);
                                        }
                                        // Each aligned list is sent only when at least one entry
                                        // is non-empty. skuDetailsTokens is sent only when it is
                                        // not empty.
                                        if (!arrayList3.isEmpty()) {
                                            bundle.putStringArrayList("skuDetailsTokens", arrayList3);
                                        }
                                        if (hasOfferIdTokens) {
                                            bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", arrayList4);
                                        }
                                        if (hasOfferIds) {
                                            bundle.putStringArrayList("SKU_OFFER_ID_LIST", arrayList5);
                                        }
                                        if (hasOfferTypes != 0) {
                                            bundle.putIntegerArrayList("SKU_OFFER_TYPE_LIST", arrayList6);
                                        }
                                        if (hasSerializedDocids) {
                                            bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", arrayList7);
                                        }
                                        // Item 0 is the primary purchase. additionalSkus and
                                        // additionalSkuTypes hold items 1..n-1 in parallel; with 3
                                        // items, each gets 2 entries.
                                        if (arrayList2.size() > 1) {
                                            ArrayList<String> arrayList8 = new ArrayList<>(arrayList2.size() - 1);
                                            ArrayList<String> arrayList9 = new ArrayList<>(arrayList2.size() - 1);
                                            for (int i = 1; i < arrayList2.size(); i++) {
                                                arrayList8.add(((SkuDetails) arrayList2.get(i)).b.optString("productId"));
                                                arrayList9.add(((SkuDetails) arrayList2.get(i)).a());
                                            }
                                            bundle.putStringArrayList("additionalSkus", arrayList8);
                                            bundle.putStringArrayList("additionalSkuTypes", arrayList9);
                                        }
                                    } else {
                                        ArrayList<String> arrayList10 = new ArrayList<>(list.size() - 1);
                                        ArrayList<String> arrayList11 = new ArrayList<>(list.size() - 1);
                                        ArrayList<String> arrayList12 = new ArrayList<>();
                                        ArrayList<String> arrayList13 = new ArrayList<>();
                                        ArrayList<String> arrayList14 = new ArrayList<>();
                                        if (list.size() > 0) {
                                            ((b_2.a_2) list.get(0)).getClass();
                                            throw null;
                                        }
                                        bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", arrayList13);
                                        if (!arrayList12.isEmpty()) {
                                            bundle.putStringArrayList("skuDetailsTokens", arrayList12);
                                        }
                                        if (!arrayList14.isEmpty()) {
                                            bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", arrayList14);
                                        }
                                        if (!arrayList10.isEmpty()) {
                                            bundle.putStringArrayList("additionalSkus", arrayList10);
                                            bundle.putStringArrayList("additionalSkuTypes", arrayList11);
                                        }
                                    }
                                    // An offer-token list needs client.n. This is checked after
                                    // the bundle is built but before anything is submitted.
                                    if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !client.n) {
                                        c_2 offerTokenResult = d_2.o;
                                        client.f.log(AppUpdateManagerHolder.toLogEntry(21, 2, offerTokenResult));
                                        client.i(offerTokenResult);
                                        return;
                                    }
                                    boolean hasSkuPackageName = false;
                                    if (!TextUtils.isEmpty(detailsJson.optString("packageName"))) {
                                        bundle.putString("skuPackageName", detailsJson.optString("packageName"));
                                        hasSkuPackageName = true;
                                    } else if (productParams != null) {
                                        throw null;
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        bundle.putString("accountName", null);
                                    }
                                    // The proxy package comes from the launching activity's
                                    // intent. If the package is not installed, the version is
                                    // recorded as "package not found" instead of failing the
                                    // launch.
                                    Intent intent = activity.getIntent();
                                    if (intent != null) {
                                        if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                                            String stringExtra = intent.getStringExtra("PROXY_PACKAGE");
                                            bundle.putString("proxyPackage", stringExtra);
                                            try {
                                                bundle.putString("proxyPackageVersion", client.e.getPackageManager().getPackageInfo(stringExtra, 0).versionName);
                                            } catch (PackageManager.NameNotFoundException e) {
                                                bundle.putString("proxyPackageVersion", "package not found");
                                            }
                                        }
                                    } else {
                                        zzb.zzj("BillingClient", "Activity's intent is null.");
                                    }
                                    // Selector order: 17 when q holds and the product list is
                                    // non-empty; otherwise 15 when o holds and a package name was
                                    // set; otherwise 9 if l holds, else 6.
                                    future = client.l(new LaunchBillingFlowCallable(client, (!client.q || list.isEmpty()) ? (!client.o || !hasSkuPackageName) ? client.l ? 9 : 6 : 15 : 17, productId, productType, flowParams, bundle), 5000L, null, handler);
                                } else {
                                    future = client.l(new BillingCallable(client, productId, productType, 2), 5000L, null, handler);
                                }
                                try {
                                    // Submission and wait both use 5000 ms (5 s). A slow answer
                                    // lands in the TimeoutException branch.
                                    Bundle buyIntentBundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                    int buyResponseCode = zzb.zzb(buyIntentBundle, "BillingClient");
                                    String debugMessage = zzb.zzf(buyIntentBundle, "BillingClient");
                                    // A nonzero code is copied with its debug message into a new
                                    // result and sent to client.i; no activity is started.
                                    if (buyResponseCode != 0) {
                                        zzb.zzj("BillingClient", "Unable to buy item, Error response code: " + buyResponseCode);
                                        c_2 errorResult = new c_2();
                                        errorResult.a = buyResponseCode;
                                        errorResult.b = debugMessage;
                                        client.f.log(AppUpdateManagerHolder.toLogEntry(3, 2, errorResult));
                                        client.i(errorResult);
                                        return;
                                    }
                                    // The returned PendingIntent is forwarded to
                                    // ProxyBillingActivity, started from the given activity. On
                                    // success nothing is passed to client.i.
                                    Intent intent2 = new Intent(activity, ProxyBillingActivity.class);
                                    intent2.putExtra("BUY_INTENT", (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT"));
                                    activity.startActivity(intent2);
                                    c_2 okResult = d_2.a;
                                    return;
                                } catch (TimeoutException | CancellationException e) {
                                    zzb.zzk("BillingClient", "Time out while launching billing flow. Try to reconnect", e);
                                    c_2 timeoutResult = d_2.l;
                                    client.f.log(AppUpdateManagerHolder.toLogEntry(4, 2, timeoutResult));
                                    client.i(timeoutResult);
                                    return;
                                } catch (Exception e) {
                                    zzb.zzk("BillingClient", "Exception while launching billing flow. Try to reconnect", e);
                                    c_2 failureResult = d_2.k;
                                    client.f.log(AppUpdateManagerHolder.toLogEntry(5, 2, failureResult));
                                    client.i(failureResult);
                                    return;
                                }
                            }
                        }
                        zzb.zzj("BillingClient", "Current client doesn't support subscriptions.");
                        c_2 subscriptionsResult = d_2.m;
                        client.f.log(AppUpdateManagerHolder.toLogEntry(9, 2, subscriptionsResult));
                        client.i(subscriptionsResult);
                        return;
                    }
                    throw null;
                }
            }
        }
    }
}
