package com.garlano.coreprovider.cast

/** The cast session's state as the Cast framework reports it. */
enum class CastStatus {
    NOT_CONNECTED,
    CONNECTING,
    CONNECTED,
    DISCONNECTING,
}
