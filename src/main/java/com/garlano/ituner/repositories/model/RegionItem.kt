package com.garlano.ituner.repositories.model

// The regions' name for a radio list (a region of the country and its number of stations).
typealias RegionItem = RadioListItem
