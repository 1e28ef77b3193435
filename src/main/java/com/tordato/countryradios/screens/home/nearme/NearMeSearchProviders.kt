package com.tordato.countryradios.screens.home.nearme

// The near-me header's name for the services' provider (0 the analytics, 1 the games).
typealias NearMeSearchProviders = ServiceProvider

// A podcast's detail's name for it (13 the analytics, 14 the billing).
typealias NearMeProviders = ServiceProvider
