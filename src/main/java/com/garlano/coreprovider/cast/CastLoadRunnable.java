/*
 * Loads a live music stream on the cast receiver when run. It marks the cast player as loading,
 * detaches the player's status callback and stops current remote playback. It then builds title,
 * artist and artwork metadata and a MediaInfo whose content type comes from CastUtils.getMimeType,
 * re-attaches the callback and starts the load. The outcome goes to a MediaLoadResultCallback,
 * which clears the loading flag on success.
 */
package com.garlano.coreprovider.cast;

import android.net.Uri;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadOptions;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.images.WebImage;

import java.io.IOException;
import timber.log.Timber;

/**
 * Loads a stream on the cast device (kind 0): player is the cast player, station its session and
 * extra the stream (a CastMedia).
 */
public final class CastLoadRunnable  implements Runnable {

    // kind 0 loads a stream on the cast device
    public final int kind;
    public final Object player;
    public final Object station;
    public final Object extra;
    public final boolean autoPlay;
    public final long timeMs;

    public CastLoadRunnable(CastPlayer castPlayer, CastSession session, CastMedia media, boolean autoPlay ,long timeMs) {
        super();
        kind=0;
        player = castPlayer;
        station = session;
        extra = media;
        this.autoPlay=autoPlay;
        this.timeMs = timeMs;
    }


    public void run() {
        switch (kind) {
            case 0: {
                CastPlayer player = (CastPlayer) this.player;
                // Set first so RemoteStatusCallback ignores PAUSED updates while this load is in
                // flight. It stays set until a successful load result or an IDLE or UNKNOWN status
                // clears it, including when a call in the try block throws and is only logged.
                player.pendingLoad = true;
                CastSession session = (CastSession) station;
                RemoteMediaClient remoteClient = session.getRemoteMediaClient();
                RemoteStatusCallback cast = player.castCallback;
                if (remoteClient != null) {
                    // Unregistering first keeps the status updates caused by stop() from reaching
                    // the player's callback.
                    remoteClient.unregisterCallback(cast);
                    remoteClient.stop();
                }
                CastMedia track = (CastMedia) extra;
                MediaMetadata data = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MUSIC_TRACK);
                data.putString(MediaMetadata.KEY_TITLE, track.title);
                data.putString(MediaMetadata.KEY_ARTIST, track.artist);
                data.addImage(new WebImage(Uri.parse(track.imageUrl)));
                String url = track.url;
                String s = "Cast stream: " + url;
                Timber.d( s + "\n" + "Mime type: ".concat(CastUtils.getMimeType(url)) + "\n");
                MediaInfo mediaInfo = new MediaInfo.Builder(url).setContentType(CastUtils.getMimeType(url)).setStreamType(MediaInfo.STREAM_TYPE_LIVE).setMetadata(data).build();
                MediaLoadOptions.Builder options = (new MediaLoadOptions.Builder()).setAutoplay(autoPlay);
                // A negative time leaves the receiver's default start position; for example -1
                // omits it, while 30000 starts 30 seconds in.
                if (timeMs >= 0L) options.setPlayPosition(timeMs);
                MediaLoadOptions mediaLoadOptions = options.build();
                // Reached only after the metadata is built; with no client the stop step above was
                // also skipped.
                if (remoteClient == null) throw new RuntimeException("Remote media client can't be null here");
                try {
                    remoteClient.registerCallback(cast);
                    session.setMessageReceivedCallbacks(remoteClient.getNamespace(), remoteClient);
                    // The options travel with the callback so it can read the autoplay flag once
                    // the load succeeds.
                    remoteClient.load(mediaInfo, mediaLoadOptions).setResultCallback(new MediaLoadResultCallback(player, mediaLoadOptions, remoteClient));
                } catch (IllegalArgumentException ex) {
                    Timber.e(ex);
                } catch (IOException ex) {
                    Timber.e(ex);
                } catch (IllegalStateException ex) {
                    Timber.e(ex);
                } catch (SecurityException ex) {
                    Timber.e(ex);
                }
                break;
            }
        }
    }
}
