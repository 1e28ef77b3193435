/*
 * Builds a Media3 media source for a stream URL and reads the ICY title from playback metadata.
 * The stream type is inferred from the URL with its query removed. That type picks a DASH,
 * SmoothStreaming, HLS, RTSP or progressive factory. All but the RTSP factory share one HTTP data
 * source setup, and all share one load error policy. The metadata helper needs no setup and can be
 * called on its own.
 */
package com.garlano.mytunercustomplayer.exoplayer

import android.net.Uri

import androidx.annotation.OptIn
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Metadata
import androidx.media3.common.util.UnstableApi
import androidx.media3.common.util.Util
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.dash.DashMediaSource
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.rtsp.RtspMediaSource
import androidx.media3.exoplayer.smoothstreaming.SsMediaSource
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy
import androidx.media3.extractor.DefaultExtractorsFactory
import androidx.media3.extractor.metadata.icy.IcyInfo

import com.garlano.mytunercustomplayer.exoplayer.exceptions.UnsupportedStreamTypeException

import timber.log.Timber

@UnstableApi
internal fun buildMediaSourceFromUri(url: String?): MediaSource {
    // Timeouts are in milliseconds, so 8000 means 8 seconds for both connecting and reading.
    // Cross-protocol redirects let a redirect move between http and https.
    val dataSourceFactory = DefaultHttpDataSource.Factory()
        .setUserAgent(null)
        .setConnectTimeoutMs(8000)
        .setReadTimeoutMs(8000)
        .setAllowCrossProtocolRedirects(true)
    // The query string is dropped so it does not affect the detected stream type
    val contentType = Util.inferContentType(
        Uri.parse(url).buildUpon().clearQuery().build()
    )
    // Each read of errorHandlingPolicy builds a new policy object.
    val loadErrorHandlingPolicy = errorHandlingPolicy

    // For example, a path ending in .m3u8 followed by a query is treated as HLS. Any type without
    // a branch below ends in UnsupportedStreamTypeException.
    val factory: MediaSource.Factory = when (contentType) {
        C.CONTENT_TYPE_DASH -> {
             DashMediaSource.Factory(dataSourceFactory)
        }

        C.CONTENT_TYPE_SS -> {
             SsMediaSource.Factory(dataSourceFactory)
        }

        C.CONTENT_TYPE_HLS -> {
             HlsMediaSource.Factory(dataSourceFactory)
        }

        C.CONTENT_TYPE_RTSP -> {
             // This factory takes no dataSourceFactory, so the HTTP timeouts and redirect setting
             // above do not apply to RTSP.
             RtspMediaSource.Factory()
        }

        // Streams with no recognised manifest extension fall here and are probed by the default
        // extractors.
        C.CONTENT_TYPE_OTHER -> {
             ProgressiveMediaSource.Factory(
                dataSourceFactory, DefaultExtractorsFactory()
            )
        }

        else -> throw UnsupportedStreamTypeException(contentType)
    }
    // The media item keeps the full original url, query included; only type detection used the
    // stripped form.
    return factory.setLoadErrorHandlingPolicy(loadErrorHandlingPolicy)
        .createMediaSource(MediaItem.Builder().setUri(url).build())
}

/**
 * The constructor argument is the minimum loadable retry count, here 10.
 */
@OptIn(UnstableApi::class)
private val errorHandlingPolicy: LoadErrorHandlingPolicy
    get() = DefaultLoadErrorHandlingPolicy(10)

@OptIn(UnstableApi::class)
internal fun getIcyMetadataString(metadata: Metadata): String {
    var rawMetadata: String? = null
    // Empty metadata skips the loop and returns an empty string.
    for (i in 0 until metadata.length()) {
        val entry = metadata[i]
        if (entry is IcyInfo) {
            // A later IcyInfo overwrites an earlier one, even with a null title, so the last ICY
            // entry decides the result.
            rawMetadata = (entry.title)
        } else {
            Timber.w("Unrecognized metadata format => ${entry.javaClass.name}")
        }
    }
    return rawMetadata ?: ""
}
