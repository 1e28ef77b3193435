package com.garlano.ituner

import com.tordato.countryradios.CountryRadiosApplication
import com.tordato.countryradios.DeferredInitializer
import org.greenrobot.eventbus.h

suspend fun ConsentEventPoster(app: MainApplication) {
    // Hands DeferredInitializer's consent-gated start (mode 2) to h.u. Nothing here waits or
    // catches errors.
    h.u(DeferredInitializer(app as CountryRadiosApplication, 2))
}
