package com.garlano.ituner

import kotlinx.coroutines.CoroutineScope

/**
 * Reads consentManager, so it must run only after onCreate has assigned it.
 */
fun consentListenerCoroutine(context: MainApplication): suspend CoroutineScope.() -> Unit = {
    context.consentManager.addListener(ThirdPartyConsentListener(7))
}
