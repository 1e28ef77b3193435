/*
 * One Runnable holds two posted actions, and classId picks between them: stopping a cast player's
 * remote client, or loading an HLS media playlist right away.
 */
package com.garlano.coreprovider.cast;

import android.net.Uri;

import androidx.media3.exoplayer.hls.playlist.DefaultHlsPlaylistTracker;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

public final /* synthetic */ class GoogleCastMediaPlayer$$ExternalSyntheticLambda5 implements Runnable {
    /**
     * 0 selects the stopRemoteClient branch, and any other value selects the playlist branch.
     * first and second must hold the matching types for the chosen branch.
     */
    public final /* synthetic */ int classId;
    public final /* synthetic */ Object first;
    public final /* synthetic */ Object second;

    public /* synthetic */ GoogleCastMediaPlayer$$ExternalSyntheticLambda5(int classId, Object first, Object second) {
        this.classId = classId;
        this.first = first;
        this.second = second;
    }

    public final void run() {
        switch (this.classId) {
            case 0:
                ((GoogleCastMediaPlayer) this.first).stopRemoteClient((RemoteMediaClient) this.second);
                return;
            default:
                DefaultHlsPlaylistTracker.MediaPlaylistBundle mediaPlaylistBundle = (DefaultHlsPlaylistTracker.MediaPlaylistBundle) this.first;
                Uri uri = (Uri) this.second;
                // The pending flag is cleared before the playlist at uri is loaded immediately.
                mediaPlaylistBundle.loadPending = false;
                mediaPlaylistBundle.loadPlaylistImmediately(uri);
                return;
        }
    }
}
