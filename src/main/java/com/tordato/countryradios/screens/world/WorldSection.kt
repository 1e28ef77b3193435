package com.tordato.countryradios.screens.world

/** The world's category rows under the name its category click reads. */
typealias WorldSection = WorldCategory
