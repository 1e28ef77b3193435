package android.support.v4.media.session;

import android.os.Bundle;

/**
 * Obfuscated name of the support library's TransportControls that the app's callers use: a the
 * controls themselves, a(extras, mediaId) plays a media id. Hands on to androidx.media.
 */
public final class l {

    public final MediaControllerCompat.TransportControls a;

    public l(MediaControllerCompat.TransportControls a) {
        this.a = a;
    }

    public void a(Bundle extras, String mediaId) {
        a.playFromMediaId(mediaId, extras);
    }
}
