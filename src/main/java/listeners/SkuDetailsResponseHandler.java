/*
 * Does no work on the calling thread. It packs the result code and the list, exactly as given (a
 * null list or a failed result included), into a task and posts that task to the main thread,
 * where the cache used by the purchase screen is filled.
 */
package listeners;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.teltatra.desktoppet.bidding.utils.BillingConnector;
import com.teltatra.desktoppet.bidding.utils.SkuDetailsUpdateTask;

import java.util.List;

/**
 * Hands the answer of the subscription details query to the main thread, where it fills the
 * cache that the purchase screen shows.
 */
public final class SkuDetailsResponseHandler implements SkuDetailsResponseListener {
    @Override
    public final void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
        BillingConnector.runOnMainThread(new SkuDetailsUpdateTask(billingResult, list));
    }
}
