/*
 * Wraps the Draderia SDK in the consent partner adapter lifecycle. onInitialize waits for the
 * SDK's asynchronous initialize callback and passes its success flag to test, while onStart,
 * onStop and onClearUserData forward straight to the matching SDK calls.
 */
package com.ixdatra.adapters.draderia

import android.content.Context
import com.ixdatra.models.Extras
import com.ixdatra.partners.ConsentPartnerAdapter
import com.ixdatra.partners.extensions.test
import io.draderia.sdk.Draderia
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class DraderiaAdapter : ConsentPartnerAdapter(
    id = "draderia",
    name = "Draderia",
    versionName = "1.1.1.0",
) {

    override val consentConfig = DraderiaConsent

    private suspend fun initializeSdk(context: Context): Boolean {
        // Suspends the caller until the SDK invokes its callback, turning the callback-based
        // initialize into a Boolean return value.
        return suspendCoroutine { continuation ->
            Draderia.initialize(context) { isSuccess ->
                continuation.resume(isSuccess)
            }
        }
    }

    override suspend fun onInitialize(context: Context, extras: Extras) {
        val isInitialized = initializeSdk(context)
        test(isInitialized)
    }

    override suspend fun onStart(context: Context) {
        Draderia.start()
    }

    override suspend fun onStop(context: Context) {
        Draderia.stop()
    }

    override suspend fun onClearUserData(context: Context) {
        Draderia.clearData()
    }
}
