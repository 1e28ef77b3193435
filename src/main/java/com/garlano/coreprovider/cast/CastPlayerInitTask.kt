package com.garlano.coreprovider.cast

import com.google.android.gms.cast.framework.CastContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.withContext

/**
 * Starts the cast player: takes the Cast framework's context on the main thread and watches the
 * remote client's status. Casting stays off where the framework can't start (no cast options or
 * Play services on the device).
 */
class CastPlayerInitTask(val player: CastPlayer, continuation: Any?) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.Main) {
            try {
                player.castContext = CastContext.getSharedInstance(player.appContext)
                player.castEnabled = true
                player.getRemoteClient()?.registerCallback(player.castCallback)
            } catch (e: RuntimeException) {
                timber.log.Timber.w(e, "Casting is off")
                player.castEnabled = false
            }
        }
    }
}

/** The cast session's states, from the current one on; NOT_CONNECTED alone while casting is off. */
fun CastPlayer.observeConnection(): Flow<CastStatus> = callbackFlow {
    val context = castContext
    if (!castEnabled || context == null) {
        trySend(CastStatus.NOT_CONNECTED)
        awaitClose()
        return@callbackFlow
    }
    run {
        val listener = object : com.google.android.gms.cast.framework.SessionManagerListener<com.google.android.gms.cast.framework.CastSession> {
            override fun onSessionStarting(session: com.google.android.gms.cast.framework.CastSession) { trySend(CastStatus.CONNECTING) }
            override fun onSessionStarted(session: com.google.android.gms.cast.framework.CastSession, sessionId: String) {
                sessionActive = true
                session.remoteMediaClient?.registerCallback(castCallback)
                trySend(CastStatus.CONNECTED)
            }
            override fun onSessionStartFailed(session: com.google.android.gms.cast.framework.CastSession, error: Int) { trySend(CastStatus.NOT_CONNECTED) }
            override fun onSessionEnding(session: com.google.android.gms.cast.framework.CastSession) { trySend(CastStatus.DISCONNECTING) }
            override fun onSessionEnded(session: com.google.android.gms.cast.framework.CastSession, error: Int) {
                sessionActive = false
                trySend(CastStatus.NOT_CONNECTED)
            }
            override fun onSessionResuming(session: com.google.android.gms.cast.framework.CastSession, sessionId: String) { trySend(CastStatus.CONNECTING) }
            override fun onSessionResumed(session: com.google.android.gms.cast.framework.CastSession, wasSuspended: Boolean) {
                sessionActive = true
                session.remoteMediaClient?.registerCallback(castCallback)
                trySend(CastStatus.CONNECTED)
            }
            override fun onSessionResumeFailed(session: com.google.android.gms.cast.framework.CastSession, error: Int) { trySend(CastStatus.NOT_CONNECTED) }
            override fun onSessionSuspended(session: com.google.android.gms.cast.framework.CastSession, reason: Int) { trySend(CastStatus.DISCONNECTING) }
        }
        val sessionManager = context.sessionManager
        trySend(if (sessionManager.currentCastSession?.isConnected == true) CastStatus.CONNECTED else CastStatus.NOT_CONNECTED)
        sessionManager.addSessionManagerListener(listener, com.google.android.gms.cast.framework.CastSession::class.java)
        awaitClose { sessionManager.removeSessionManagerListener(listener, com.google.android.gms.cast.framework.CastSession::class.java) }
    }
}
