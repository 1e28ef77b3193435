package com.tordato.countryradios.screens.podcasts

import com.garlano.mytuner.dataprovider.db.objects.Podcast

/** The podcast detail screen's argument ("argPodcast"). */
data class PodcastDetailFragmentArgs(val podcast: Podcast)
