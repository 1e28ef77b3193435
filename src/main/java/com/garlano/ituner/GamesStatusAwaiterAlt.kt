package com.garlano.ituner

class GamesStatusAwaiterAlt(
    private val host: MainApplication
) {

    /**
     * Never suspends despite the modifier; it only throws when gamesApi is null.
     */
    suspend fun await() {
        // Fails when the games API was never set
        host.gamesApi!!
    }
}
