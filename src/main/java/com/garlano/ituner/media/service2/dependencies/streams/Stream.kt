package com.garlano.ituner.media.service2.dependencies.streams

import com.garlano.mytuner.dataprovider.db.objects.StreamWrapper

/** What the stream selector hands the presenter next: an address to play, or none left. */
sealed interface Stream

/** The address to play and the stream of the playable it belongs to. */
data class StreamResult(val url: String, val stream: StreamWrapper) : Stream

/** No stream of the playable is left to try. */
object NoStream : Stream
