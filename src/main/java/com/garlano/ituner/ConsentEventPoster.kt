package com.garlano.ituner

import com.garlano.coreprovider.consent.ConsentEventMessage
import org.greenrobot.eventbus.h

suspend fun ConsentEventPoster(app: MainApplication) {
    // Builds a ConsentEventMessage for app with value 2 and passes it to h.u. Nothing here waits
    // or catches errors.
    h.u(ConsentEventMessage(app, 2))
}
