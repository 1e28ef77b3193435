package com.garlano.ituner

import kotlinx.coroutines.CoroutineScope

/**
 * Reads consentManager, so it must run only after onCreate has assigned it.
 */
fun consentListenerCoroutine(context: MainApplication): suspend CoroutineScope.() -> Unit = {
    // Each kind is one SDK's consent switch, kind 0 the ads' own start (AdManager.onCmpChanged);
    // kind 5 comes with the RenlaRix test mode (renlaRixTestModeCoroutine).
    for (kind in intArrayOf(0, 1, 2, 3, 4, 6)) {
        context.consentManager.addListener(ThirdPartyConsentListener(kind))
    }
    context.consentManager.addListener(ThirdPartyConsentListener(7))
}
