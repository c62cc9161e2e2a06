/*
 * Sends named analytics events in the background. Each public entry point turns its input into a
 * flat key, value, key, value array and passes it to sendEvent. That method builds a JSON object
 * from the pairs, stores it under "data" in a new DeviceInfo payload, adds the event name as field
 * "e", and hands the result to ConfigFetchTask.
 */
package com.teltatra.desktoppet.bidding.utils;

import java.util.ArrayList;
import java.util.List;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public final class EventLogger {
    public static void logEventWithParams(String eventName, Object ...params) {
        sendEvent(eventName, params);
    }

    public static void logEvent(String eventName) {
        // With no params, the "data" object sent is empty.
        sendEvent(eventName);
    }

    /** Sends the event with the bundle's keys and values as its params. */
    public static void logEvent(String eventName, Bundle extra) {
        List<Object> params = new ArrayList<>();
        for (String key : extra.keySet()) {
            params.add(key);
            params.add(extra.get(key));
        }
        sendEvent(eventName, params.toArray());
    }

    public static void sendEvent(String event, Object... params) {
        JSONObject values = new JSONObject();
        DeviceInfo deviceInfo = new DeviceInfo("e");
        try {
            // params alternate between keys and values
            for (int i = 0; i < params.length; i+= 2) {
                // A pair whose value is null is left out, so its key never appears in "data".
                if (params[i + 1] != null)
                    values.put(params[i].toString(), params[i+1]);
            }
        } catch (JSONException e) {
        }

        try {
            deviceInfo.payload.put("data", values);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        deviceInfo.addField("e", event);
        // Every event gets its own new thread, so callers return before anything is sent.
        new Thread(new ConfigFetchTask(deviceInfo, null)).start();
    }
}
