package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

/**
 * Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (an outside service): a message
 * delivered as an intent (action com.google.android.c2dm.intent.RECEIVE, its data in the extras)
 * goes to onMessageReceived; the deleted-messages notice goes to onDeletedMessages.
 */
public abstract class FirebaseMessagingService extends Service {
    public static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onDeletedMessages() {
    }

    public void handleIntent(Intent intent) {
        Bundle extras = intent.getExtras() != null ? intent.getExtras() : new Bundle();
        if ("deleted_messages".equals(extras.getString("message_type"))) {
            onDeletedMessages();
        } else if (ACTION_RECEIVE.equals(intent.getAction())) {
            onMessageReceived(new RemoteMessage(extras));
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            handleIntent(intent);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
