/*
 * Registers a ConsentUpdateHandler built with 2 as a listener on the app's consentManager.
 */
package com.garlano.ituner

import kotlinx.coroutines.CoroutineScope

fun consentRegistrationCoroutine(context: MainApplication): suspend CoroutineScope.() -> Unit = {
    context.consentManager.addListener(ConsentUpdateHandler(context, 2))
}
