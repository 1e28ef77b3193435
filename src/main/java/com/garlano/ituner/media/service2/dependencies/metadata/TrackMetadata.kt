package com.garlano.ituner.media.service2.dependencies.metadata

import java.util.Date

/**
 * The song now playing, as the metadata server or the stream told it; [receivedAt] is when it came
 * and [source] says from where. The song events record [songId] and [rawMetadata].
 */
data class TrackMetadata(
    val artist: String,
    val title: String,
    val album: String,
    val coverUrl: String,
    val durationMillis: Long,
    val receivedAt: Date,
    val source: String,
    val songId: Long = 0L,
    val rawMetadata: String = "",
)
