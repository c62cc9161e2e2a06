/*
 * Passes the device's advertising id to EventHelper as the did, at most once per install, tracked
 * by AppPrefs.providerCheckDone. Then, on every run, it sets four promo attribution values from
 * AppPrefs as EventHelper's base request params.
 */
package com.teltatra.desktoppet

import com.event.sdk.model.BaseRequestParams
import com.event.sdk.utils.EventHelper
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import app.config.AppConfig as AppPrefs

// Runs inside the event SDK setup coroutine: reports the advertising id once, then sets the promo request params.
internal class InitEventSdkTask(
    private val app: App,
) {

    fun run() {
        // The check is marked done even when the id is null, empty or failed, so it is never
        // retried.
        if (!AppPrefs.providerCheckDone) {
            // getAdvertisingIdInfo blocks while it asks Play services, so run must not be called
            // on the main thread. Any exception gives an empty string, which the check below
            // skips.
            val value: String? = try {
                val idInfo = AdvertisingIdClient.getAdvertisingIdInfo(App.instance)
                idInfo?.id
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
            AppPrefs.providerCheckDone = true
            // A null or empty id leaves the stored did as it was.
            if (!value.isNullOrEmpty()) {
                EventHelper.setDid(value)
            }
        }
        with(app) {
            // The promo params are rebuilt from AppPrefs on every launch.
            val baseRequest =
                BaseRequestParams.Builder()
                    .setParamsMap(
                        mapOf(
                            Pair("promo_source", AppPrefs.source),
                            Pair("promo_campaign", AppPrefs.campaign),
                            Pair("promo_adgroup", AppPrefs.adGroup),
                            Pair("promo_creative", AppPrefs.creative),
                        ),
                    ).build()
            EventHelper.setRequestParams(baseRequest)
        }
    }
}
