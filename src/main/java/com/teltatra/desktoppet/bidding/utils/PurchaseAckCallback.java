/*
 * Acknowledgement listener used by PurchasesResponseHandler for queried purchases; the result is
 * discarded without its code being checked.
 */
package com.teltatra.desktoppet.bidding.utils;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;

public final class PurchaseAckCallback implements AcknowledgePurchaseResponseListener {
    @Override
    public final void onAcknowledgePurchaseResponse(BillingResult result) {}
}
