package com.garlano.ituner.repositories.hometabs

/**
 * One entry of a home tab: a station (RadioData) or a podcast (PodcastData).
 */
interface HomeTabItem
