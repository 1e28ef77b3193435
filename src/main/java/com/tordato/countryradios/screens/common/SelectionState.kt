package com.tordato.countryradios.screens.common

import com.garlano.ituner.media.service2.session.mapping.MediaSessionMapping

/** Which item of a results list is selected (playing), and whether the list waits to be refreshed. */
data class SelectionState(val pendingRefresh: Boolean, val selectedItem: MediaSessionMapping?)
