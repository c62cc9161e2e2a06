package com.google.firebase.messaging;

import android.os.Bundle;

/**
 * Stand-in for Firebase Cloud Messaging's NotificationParams (an outside service): reads the
 * notification keys of a message's data.
 */
public class NotificationParams {
    private final Bundle data;

    public NotificationParams(Bundle data) {
        this.data = data;
    }

    /** A message carries a notification when its data has "gcm.n.e" = "1". */
    public static boolean isNotificationPayload(Bundle data) {
        return data != null && "1".equals(data.getString("gcm.n.e"));
    }

    public String getString(String key) {
        return data.getString(key);
    }

    public Integer getInteger(String key) {
        String value = data.getString(key);
        if (value == null) return null;
        try {
            return Integer.valueOf(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
