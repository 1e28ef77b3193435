// Stand-in for the push messaging service's base class, which no registry here serves. The
// messaging system (here the host: the start launcher or a test) starts the app's service with a
// MESSAGING_EVENT intent; one that carries a "token" extra is a new token, which goes to c(token)
// (obfuscated onNewToken) on a thread of the service's own, then the service stops.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FirebaseMessagingService extends Service {
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String token = intent == null ? null : intent.getStringExtra("token");
        executor.execute(() -> {
            if (token != null) {
                c(token);
            }
            stopSelf(startId);
        });
        return START_NOT_STICKY;
    }

    /** A new push token for this app. */
    public void c(String token) {
    }
}
