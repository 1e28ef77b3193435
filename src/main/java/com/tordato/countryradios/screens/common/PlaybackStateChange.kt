package com.tordato.countryradios.screens.common

import com.garlano.ituner.media.service2.session.mapping.MediaSessionMapping

/** What a list screen posts when the playback or its list changes: the flag and what plays. */
data class PlaybackStateChange(val isPlaying: Boolean, val sessionMapping: MediaSessionMapping?)
