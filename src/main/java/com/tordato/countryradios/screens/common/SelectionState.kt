package com.tordato.countryradios.screens.common

import com.garlano.ituner.media.service2.session.mapping.MediaSessionMapping

/**
 * What the app plays, for a result list to mark the row: whether it plays (pendingRefresh) and the
 * media session's item (selectedItem).
 */
data class SelectionState(val pendingRefresh: Boolean, val selectedItem: MediaSessionMapping?)
