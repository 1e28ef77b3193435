/*
 * A podcast link's id, favorite flag and possibly null podcast.
 */
package com.tordato.countryradios.screens.main

import com.garlano.mytuner.dataprovider.db.objects.Podcast

data class PodcastDeeplinkInfo(
    val id: Long,
    val isFavorite: Boolean,
    val podcast: Podcast?
)
