package com.tordato.countryradios.parsers.model

/** What a link into the app asks for: a station to play or a podcast to show. */
sealed interface PlayableRequest
