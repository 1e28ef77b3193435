package com.garlano.ituner.usecases.playables

/** The suggestions' name for the recommended playables. */
typealias GetRecommendedItemsUseCase = PlayablesRepositoryUseCase
