/*
 * Gives no value for any loaded AdMob ad: extractBestAdValue ignores its argument and always
 * returns null.
 */
package adutil;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdValue;

/**
 * The value of a loaded AdMob ad, known before it is shown. The Mobile Ads API tells an ad's value
 * only in its paid event, after the impression, so a freshly loaded ad has none: null (it then
 * bids 0).
 */
public final class AdValueExtractor {
    /**
     * The private constructor leaves only the static method.
     */
    private AdValueExtractor() {
    }

    @Nullable
    public static AdValue extractBestAdValue(@Nullable Object loadedAd) {
        return null;
    }
}
