/*
 * Applies a fetched config. A valid one replaces RemoteConfig.config and is saved under the key sc
 * with a synchronous commit. After any response, valid or not, vipState ends up true.
 */
package com.teltatra.desktoppet.bidding.utils;

import androidx.annotation.Nullable;

import com.teltatra.desktoppet.bidding.RemoteConfig;

import org.json.JSONObject;

public final class ConfigResponseHandler implements DeviceInfo.ResponseListener {
    public final ConfigState owner;

    public ConfigResponseHandler(ConfigState owner) {
        this.owner = owner;
    }

    public final void onConfigReceived(@Nullable JSONObject config, boolean isValid) {
        ConfigState owner = this.owner;

        if (isValid) {
            owner.getClass();
            RemoteConfig.config = config;
            // config is non-null here because ConfigFetchTask passes null only together with
            // isValid false.
            RemoteConfig.getPreferences().edit().putString("sc", config.toString()).commit();
            config.has("expired");
        }

        // The set is skipped when the value is already true, so observers are not notified again.
        if (!RemoteConfig.vipState.getValue()) {
            owner.getClass();
            RemoteConfig.vipState.setValue(true);
        }
    }
}
