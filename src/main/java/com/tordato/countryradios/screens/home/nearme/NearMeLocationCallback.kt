package com.tordato.countryradios.screens.home.nearme

// The near-me screen's name for its media connection's callback (kind 0).
typealias NearMeLocationCallback = MediaConnectionCallback

// A podcast's detail's name for it (kind 1).
typealias WeakRefCallback = MediaConnectionCallback
