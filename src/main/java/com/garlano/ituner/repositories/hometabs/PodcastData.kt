/*
 * Wraps an API podcast so it can be used as a HomeTabItem.
 */
package com.garlano.ituner.repositories.hometabs

import com.garlano.mytuner.dataprovider.api.ApiPodcast

data class PodcastData(val podcast: ApiPodcast): HomeTabItem
