/*
 * Sends ad lifecycle events for AdMob mediation to EventLogger.sendEvent. Each call gives an event
 * name, then the pair "mediation"/"admob", then alternating keys and values for format, ad unit id
 * and placement. The ad managers in this package call these helpers from their load, show and
 * full-screen callbacks. sdkReady is the shared signal they wait on before requesting ads.
 */
package ads;

import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.LoadAdError;
import com.teltatra.desktoppet.bidding.AdManager;
import com.teltatra.desktoppet.bidding.utils.EventLogger;

public final class AdTracking {

    // Becomes true once the ads SDK has finished initializing.
    public static final MutableLiveData<Boolean> sdkReady = new MutableLiveData<>(false);

    /**
     * Records every show attempt. The loaded flag is sent as 1 or 0, so the event carries a number
     * rather than a boolean.
     */
    public static void logTryShow(String placement, String fmt, String id, boolean ready) {
        EventLogger.sendEvent("tryShow", "mediation", "admob",
                "fmt", fmt, "id", id, "tag", placement, "loaded", ready ? 1 : 0);
    }

    public static void logLoadFailed(String fmt, String id, LoadAdError error) {
        EventLogger.sendEvent("loadFailed", "mediation", "admob",
                "fmt", fmt, "id", id,
                "code", error.getCode(),
                "message", error.getMessage());
    }

    public static void logDisplayFailed(String placement, String fmt, String id, AdError error) {
        EventLogger.sendEvent("displayFailed", "mediation", "admob",
                "fmt", fmt, "id", id,
                "code", error.getCode(),
                "message", error.getMessage(),
                "tag", placement);
    }

    /**
     * The value can be null when nothing was extracted at load time. In that case the branch
     * leaves out the pt, vm and cc keys instead of dereferencing it.
     */
    public static void logImpression(AdValue adValue, String fmt, String placement, String id) {
        if (adValue != null) {
            EventLogger.sendEvent("imp", "mediation", "admob",
                    "fmt", fmt, "id", id, "tag", placement,
                    "pt", adValue.getPrecisionType(),
                    "vm", adValue.getValueMicros(),
                    "cc", adValue.getCurrencyCode());
        } else {
            EventLogger.sendEvent("imp", "mediation", "admob",
                    "fmt", fmt, "id", id, "tag", placement);
        }
    }

    public static void logClick(String fmt, String placement, String id) {
        EventLogger.sendEvent("click", "mediation", "admob",
                "fmt", fmt, "id", id, "tag", placement);
    }

    /**
     * Needs a non-null AdValue. Micros are divided by 1e6 before the call to AdManager.logRevenue,
     * so 2500 micros is passed as 0.0025, while the event still carries the raw micros.
     */
    public static void logAdRevenue(AdValue adValue, String fmt, String adUnitId, String placement) {
        long valueMicros = adValue.getValueMicros();
        String currencyCode = adValue.getCurrencyCode();
        int precisionType = adValue.getPrecisionType();
        AdManager.logRevenue(valueMicros / 1e6);
        EventLogger.sendEvent("adRevenue", "mediation", "admob",
                "fmt", fmt, "id", adUnitId, "tag", placement,
                "valMicros", valueMicros,
                "currency", currencyCode,
                "precision", precisionType);
    }
}
