package androidx.media3.exoplayer.rtsp;

import androidx.media3.common.C;
import androidx.media3.common.MediaItem;

import androidx.media3.exoplayer.drm.DrmSessionManagerProvider;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;

/**
 * STAND-IN for media3's RTSP module, which no registry here serves at the player's version (1.4.1).
 * Its factory refuses RTSP streams: the player reports the stream as failed and the station's next
 * stream is tried.
 */
public final class RtspMediaSource {

    public static final class Factory implements MediaSource.Factory {

        public Factory() {
        }

        @Override
        public Factory setDrmSessionManagerProvider(DrmSessionManagerProvider provider) {
            return this;
        }

        @Override
        public Factory setLoadErrorHandlingPolicy(LoadErrorHandlingPolicy policy) {
            return this;
        }

        @Override
        public int[] getSupportedTypes() {
            return new int[]{C.CONTENT_TYPE_RTSP};
        }

        @Override
        public MediaSource createMediaSource(MediaItem mediaItem) {
            throw new UnsupportedOperationException("RTSP streams can't be played here: " + mediaItem.localConfiguration.uri);
        }
    }
}
