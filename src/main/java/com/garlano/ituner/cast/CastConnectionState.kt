package com.garlano.ituner.cast

/** The cast connection as the playback controller sees it: it plays remotely only while CONNECTED. */
enum class CastConnectionState {
    NOT_CONNECTED,
    CONNECTING,
    CONNECTED,
    DISCONNECTING,
}
