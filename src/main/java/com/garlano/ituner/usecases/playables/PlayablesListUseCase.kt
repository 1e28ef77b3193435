package com.garlano.ituner.usecases.playables

/** The recommended lists' name for the radio-list use case (androidx.navigation.internal.b kind 18). */
typealias PlayablesListUseCase = PlayablesRepositoryUseCase
