package com.garlano.ituner

import com.tordato.countryradios.CountryRadiosApplication
import com.tordato.countryradios.DeferredInitializer
import org.greenrobot.eventbus.h

suspend fun ConsentEventPoster(app: MainApplication) {
    // Posts the consent-gated start (DeferredInitializer kind 2) to the main thread. Nothing here
    // waits or catches errors.
    h.u(DeferredInitializer(app as CountryRadiosApplication, 2))
}
