/*
 * Holds the cast state shared by the load runnable and the remote callbacks: the cast context, the
 * pending-load flag and the listener they notify. The constructor keeps the application context,
 * creates the single status callback bound to this player and launches CastPlayerInitTask on the
 * main dispatcher.
 */
package com.garlano.coreprovider.cast;

import android.content.Context;

import com.garlano.ituner.media.service2.MediaService2;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.SupervisorKt;

public final class CastPlayer {
    /**
     * A SupervisorJob lets one failing child coroutine end without cancelling the others in this
     * scope.
     */
    public final CoroutineScope coroutineScope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null));

    public CastContext castContext;
    public final Context appContext;
    public final RemoteStatusCallback castCallback;
    public boolean pendingLoad;
    public boolean castEnabled;
    /** The remote player that plays through this cast player. */
    public com.criteo.publisher.csm.v listener;
    public boolean sessionActive;

    public RemoteMediaClient getRemoteClient() {
        CastSession castSession = null;
        // The cast context is consulted only when casting is enabled; otherwise, or with no
        // current session, the result is null.
        if(castEnabled) {
            castSession = castContext.getSessionManager().getCurrentCastSession();
        }
        return castSession != null ? castSession.getRemoteMediaClient() : null;
    }

    public CastPlayer(MediaService2 context) {
        appContext = context.getApplicationContext();
        castCallback = new RemoteStatusCallback(this);
        BuildersKt.launch(coroutineScope, kotlinx.coroutines.Dispatchers.getMain(), CoroutineStart.DEFAULT, new CastPlayerInitTask(this,null));

    }


}
