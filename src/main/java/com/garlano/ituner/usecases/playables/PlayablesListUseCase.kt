package com.garlano.ituner.usecases.playables

/** The recommended lists' name for the playables kept on this device (androidx.navigation.internal.b kind 18). */
typealias PlayablesListUseCase = PlayablesCacheUseCase

/** The radio-list and tab loaders' name for it. */
typealias PlayablesRepositoryUseCase = PlayablesCacheUseCase
