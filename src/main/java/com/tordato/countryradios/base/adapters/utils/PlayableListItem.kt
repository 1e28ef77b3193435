package com.tordato.countryradios.base.adapters.utils

/** A row of a playables list that shows one playable (station or podcast). */
data class PlayableListItem(val playable: Any?)
