/*
 * Static holder for the remote config JSON, parsed from the remote_config preferences when the
 * class loads. It also keeps the VIP flag in the same file and a LiveData for VIP state. Flags are
 * read with optBoolean, so a missing key gives the caller's default.
 */
package com.teltatra.desktoppet.bidding;

import android.content.Context;
import android.content.SharedPreferences;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import com.teltatra.desktoppet.App;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The remote config answered by the config server (cached in preferences under "sc"), and the VIP
 * flag. vipState turns true once a config answer came (or when rewards are off).
 */
public final class RemoteConfig {
    /**
     * Read once at class load; a later change to the saved "sc" string is not seen unless config
     * is reassigned.
     */
    public static JSONObject config = loadConfig();
    public static MutableLiveData<Boolean> vipState = new MutableLiveData<>(false);

    private RemoteConfig() {
    }

    public static SharedPreferences getPreferences() {
        return App.Companion.getInstance().getSharedPreferences("remote_config", Context.MODE_PRIVATE);
    }

    public static JSONObject loadConfig() {
        try {
            return new JSONObject(getPreferences().getString("sc", "{}"));
        } catch (JSONException | IllegalStateException e) {
            // No cached answer yet, or no app to read it from.
            return new JSONObject();
        }
    }

    public static JSONObject getConfig() {
        return config;
    }

    public static MutableLiveData<Boolean> getVipState() {
        return vipState;
    }

    /** Reads "key", or "key.sub" when sub is given, as a boolean. */
    public static boolean getFlag(String key, @Nullable String sub, boolean def) {
        // A dotted key is looked up as is at the top level: getFlag("ad", "show", false) reads the
        // key "ad.show", not a nested object.
        return config.optBoolean(sub == null ? key : key + "." + sub, def);
    }

    public static boolean isRewardEnabled() {
        return getFlag("reward", null, false);
    }

    public static boolean isBiddingEnabled() {
        return getFlag("bidding", null, false);
    }

    public static boolean isVip() {
        return getPreferences().getBoolean("vip", false);
    }

    public static void setVip(boolean vip) {
        // apply writes to disk in the background, but the in-memory value changes at once, so a
        // following isVip already sees it.
        getPreferences().edit().putBoolean("vip", vip).apply();
    }
}
