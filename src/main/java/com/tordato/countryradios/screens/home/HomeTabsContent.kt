package com.tordato.countryradios.screens.home

import com.garlano.ituner.repositories.hometabs.HomeTabInfo

/** The home tabs loaded for a country. */
data class HomeTabsContent(val countryCode: String?, val tabs: List<HomeTabInfo>)
