package com.tordato.countryradios.screens.podcasts

import com.garlano.mytuner.dataprovider.db.objects.PodcastEpisode

/** A podcast's title and episodes as its detail screen shows them; no episodes when they failed. */
data class PodcastDetails(val title: String?, val episodes: List<PodcastEpisode>?)
