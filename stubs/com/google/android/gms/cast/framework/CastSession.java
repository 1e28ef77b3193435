package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import java.util.UUID;

/** Stand-in for the Cast framework's session with one receiver, whose media player is its remote media client. */
public class CastSession extends Session {
    final String sessionId = UUID.randomUUID().toString();
    private final String receiverName;
    private final RemoteMediaClient remoteMediaClient = new RemoteMediaClient();
    boolean ended;

    CastSession(String receiverName) {
        this.receiverName = receiverName;
    }

    public RemoteMediaClient getRemoteMediaClient() {
        return ended ? null : remoteMediaClient;
    }

    @Override
    public boolean isConnected() {
        return !ended;
    }

    /** The receiver's messages in this namespace go to the callbacks: the stand-in receiver sends none. */
    public void setMessageReceivedCallbacks(String namespace, RemoteMediaClient callbacks) throws java.io.IOException {
    }

    public String getReceiverName() {
        return receiverName;
    }
}
