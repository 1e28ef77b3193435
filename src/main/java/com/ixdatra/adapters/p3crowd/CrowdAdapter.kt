/*
 * Initializes the P3Crowd SDK from onStart rather than onInitialize, so every start runs init with
 * the application context and checks the outcome through test. onStop passes the given context to
 * the SDK's stop.
 */
package com.ixdatra.adapters.p3crowd

import android.content.Context
import com.ixdatra.partners.ConsentPartnerAdapter
import com.ixdatra.partners.extensions.test
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import sdk.network.CrowdSDK

class CrowdAdapter : ConsentPartnerAdapter(
    id = "p3crowd",
    name = "P3Crowd",
    versionName = "1.3.0",
) {

    override val consentConfig = CrowdConsent

    private suspend fun initializeSdk(context: Context): Boolean {
        // The two lambdas map the SDK's success and error callbacks to resuming the suspended
        // coroutine with true or false.
        return suspendCoroutine { continuation ->
            val onError = { continuation.resume(false) }
            val onSuccess = { continuation.resume(true) }
            CrowdSDK.init(
                context.applicationContext,
                onSuccess,
                onError,
            )
        }
    }

    override suspend fun onStart(context: Context) {
        val isInitialized = initializeSdk(context)
        test(isInitialized)
    }

    override suspend fun onStop(context: Context) {
        CrowdSDK.stop(context)
    }
}
