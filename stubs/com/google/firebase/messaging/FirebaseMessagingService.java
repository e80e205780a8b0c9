// Stand-in for com.google.firebase:firebase-messaging (FirebaseMessagingService), not served by Maven Central.
// A plain Service: a message is delivered by starting it with RemoteMessage.toIntent() (action
// com.google.android.c2dm.intent.RECEIVE), a new token with the NEW_TOKEN action and a "token" extra,
// as Google Play services does on a device.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {

    static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";
    static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onDeletedMessages() {
    }

    public void onNewToken(String token) {
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each intent is handled on the main thread here, so the callbacks run there too; the
        // library hands each intent to a background thread before calling them.
        if (intent != null) {
            if (ACTION_NEW_TOKEN.equals(intent.getAction())) {
                onNewToken(intent.getStringExtra("token"));
            } else if (ACTION_RECEIVE.equals(intent.getAction())) {
                if ("deleted_messages".equals(intent.getStringExtra("message_type"))) {
                    onDeletedMessages();
                } else {
                    onMessageReceived(new RemoteMessage(intent.getExtras() != null ? intent.getExtras() : new android.os.Bundle()));
                }
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }
}
