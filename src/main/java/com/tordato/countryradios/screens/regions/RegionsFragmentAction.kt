package com.tordato.countryradios.screens.regions

// The regions' list's other name for its reset actions.
typealias RegionsFragmentAction = RegionsResetAction
