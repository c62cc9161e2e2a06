/*
 * Builds the JSON payload and the target URL for a config request. The constructor probes the
 * device once per process for emulator traits, SIM state and the ADB setting, and caches the
 * results in DeviceFlags. It then fills the payload with either the saved config id or the
 * installer package, plus OS level, package name, Android ID, locale, app version, model, brand
 * and boolean flags. ConfigFetchTask later posts this payload to url.
 */
package com.teltatra.desktoppet.bidding.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.teltatra.desktoppet.App;
import com.teltatra.desktoppet.bidding.AdManager;
import com.teltatra.desktoppet.bidding.RemoteConfig;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import util.EncodedText;

public final class DeviceInfo {
    /**
     * Base URL taken from the pet.endpoint system property, falling back to a built-in encoded
     * value; the constructor appends its argument to it.
     */
    public static final String ENDPOINT = System.getProperty("pet.endpoint", EncodedText.text("BRkZHR5XQkIFBAEBAh0BDBRDDgIAQgwdBEIMHR0eQx0IGUMbX0MsPSRC"));

    public JSONObject payload;
    public final String url;

    public DeviceInfo(String endpoint) {
        // The probes run only once per process because DeviceFlags.checked is set after them;
        // later instances reuse the cached results.
        if (!DeviceFlags.checked) {
            String brand = Build.BRAND;
            String device = Build.DEVICE;
            String fingerprint = Build.FINGERPRINT;
            String hw = Build.HARDWARE;
            String model = Build.MODEL;
            String manufacturer = Build.MANUFACTURER;
            String prod = Build.PRODUCT;

            // True when any build property matches one of the listed markers; a single match, e.g.
            // hardware ranchu, is enough.
            DeviceFlags.isEmulator = brand.startsWith("generic") || device.startsWith("generic") || fingerprint.startsWith("generic") || fingerprint.startsWith("unknown") || model.contains("google_sdk") || model.contains("Emulator") || model.contains("Android SDK built for x86") || hw.contains("goldfish") || hw.contains("ranchu") || manufacturer.contains("Genymotion") || prod.contains("sdk") || prod.contains("vbox86p") || prod.contains("emulator") || prod.contains("simulator");


            TelephonyManager tm = (TelephonyManager)AdManager.getApp().getSystemService(Context.TELEPHONY_SERVICE);
            int state = tm.getSimState();
            // Absent and unknown SIM states both count as no SIM, which later adds the nsm flag.
            DeviceFlags.hasSim = state != TelephonyManager.SIM_STATE_ABSENT && state != TelephonyManager.SIM_STATE_UNKNOWN;
            DeviceFlags.adbEnabled = Settings.Secure.getInt(AdManager.getApp().getContentResolver(), Settings.Global.ADB_ENABLED, 0) != 0;

            DeviceFlags.checked = true;
        }
        // Plain concatenation, so the endpoint argument must supply any separator the base lacks.
        this.url = ENDPOINT + endpoint;
        this.payload = new JSONObject();

        // Fill device info
        String packageName = App.Companion.getInstance().getPackageName();
        JSONObject config = RemoteConfig.loadConfig();
        long configId = config.optLong("id");

        // A stored positive config id is sent instead of the installer; a missing id reads as 0
        // and takes the installer branch.
        if (configId > 0L) {
            long id = RemoteConfig.loadConfig().optLong("id");
            try {
                this.payload.put("id", id);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            String installerPackageName = AdManager.getApp().getPackageManager().getInstallerPackageName(packageName);
            this.addField("installer", installerPackageName);
        }

        int osVersion = Build.VERSION.SDK_INT;
        try {
            this.payload.put("os", osVersion);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        this.addField("pkg", packageName);

        // Developer options count as on if either the Secure or the Global lookup returns 1; the
        // Global lookup runs only when the Secure one does not.
        boolean devSettingsOn = Settings.Secure.getInt(AdManager.getApp().getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) == 1;
        if (devSettingsOn) {
            this.addFlag("dev");
        } else {
            int globalDevSettings = Settings.Global.getInt(AdManager.getApp().getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0);
            if (globalDevSettings == 1) {
                this.addFlag("dev");
            }
        }

        if (DeviceFlags.isEmulator) {
            this.addFlag("emu");
        }

        if (!DeviceFlags.hasSim) {
            this.addFlag("nsm");
        }



        int sdkVersion = Build.VERSION.SDK_INT;
        boolean vpn;
        int i = 0;
        android.net.ConnectivityManager manager = (android.net.ConnectivityManager)AdManager.getApp().getSystemService(Context.CONNECTIVITY_SERVICE);
        // From API 23 only the active network is checked, and a SecurityException there counts as
        // no VPN. Older levels scan every network until one has VPN transport.
        if (sdkVersion >= Build.VERSION_CODES.M) {
            try {
                android.net.NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
                vpn = capabilities != null && capabilities.hasTransport(android.net.NetworkCapabilities.TRANSPORT_VPN);
            }
            catch (SecurityException e){
                vpn = false;
            }
        }
        else {
            vpn = false;
            android.net.Network[] availableNetworks = manager.getAllNetworks();
            while(i < availableNetworks.length) {
                android.net.NetworkCapabilities capabilities = manager.getNetworkCapabilities(availableNetworks[i]);
                if(capabilities != null && capabilities.hasTransport(android.net.NetworkCapabilities.TRANSPORT_VPN)) {
                    vpn = true;
                    break;
                }
                i++;
            }
        }
        if (vpn) {
            this.addFlag("vpn");
        }

        if (DeviceFlags.adbEnabled) {
            this.addFlag("adb");
        }

        // The Android ID is sent under did; a null value leaves that key out.
        String androidId = Settings.Secure.getString(AdManager.getApp().getContentResolver(), Settings.Secure.ANDROID_ID);
        this.addField("did", androidId);

        // lang is the full locale string, e.g. en_US, while lc is only its country part, e.g. US.
        String lang = Locale.getDefault().toString();
        this.addField("lang", lang);

        String country = Locale.getDefault().getCountry();
        this.addField("lc", country);

        long version = 0L;
        try {
            PackageInfo packageInfo = AdManager.getApp().getApplicationContext().getPackageManager().getPackageInfo(AdManager.getApp().getPackageName(), 0);
            // From API 28 the long version code is used; if the package is not found, ver stays 0.
            version = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? packageInfo.getLongVersionCode() : packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException nameNotFoundException) {
        }
        try {
            this.payload.put("ver", version);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String model = Build.MODEL;
        this.addField("model", model);

        String brand = Build.BRAND;
        this.addField("brand", brand);

    }

    /**
     * Flags are only ever written as true; a flag that does not apply simply has no key.
     */
    public final void addFlag(String flag) {
        try {
            this.payload.put(flag, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A null value removes the name from the JSONObject, e.g. a null installer. A JSONException is
     * printed and ignored, so a failed field is dropped without stopping construction.
     */
    public final void addField(String field, String value) {
        try {
            this.payload.put(field, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty interface; ConfigFetchTask casts its listener back to ConfigResponseHandler.
     */
    public interface ResponseListener {
    }
}
