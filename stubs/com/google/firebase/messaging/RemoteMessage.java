package com.google.firebase.messaging;

import android.os.Bundle;

/**
 * Stand-in for Firebase Cloud Messaging's RemoteMessage (an outside service): the message data as
 * delivered, and its notification part once it has been read from that data.
 */
public class RemoteMessage {
    public final Bundle bundle;
    public Notification item;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    /** The notification part of a message: the "gcm.n." keys of its data. */
    public static class Notification {
        public final String title;
        public final String body;
        public final String imageUrl;
        public final String sound;
        public final Integer importance;

        public Notification(NotificationParams params) {
            title = params.getString("gcm.n.title");
            body = params.getString("gcm.n.body");
            imageUrl = params.getString("gcm.n.image");
            sound = params.getString("gcm.n.sound2") != null
                    ? params.getString("gcm.n.sound2") : params.getString("gcm.n.sound");
            importance = params.getInteger("gcm.n.notification_priority");
        }
    }
}
