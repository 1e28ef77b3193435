package com.garlano.ituner.usecases.playables

/** The suggestions' name for the top stations kept on this device (the regional top tab). */
typealias GetRemoteTopStationsUseCase = PlayablesCacheUseCase
