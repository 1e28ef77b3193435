package com.garlano.ituner.media.service2.session.mapping

/** A podcast, or one of its episodes, that the media session plays: [podcastId] is the podcast's. */
class PodcastSessionInfo(mediaId: String, @JvmField val podcastId: Long) : MediaSessionMapping(mediaId)
