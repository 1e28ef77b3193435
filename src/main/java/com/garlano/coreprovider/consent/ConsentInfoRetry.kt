package com.garlano.coreprovider.consent

import android.app.Activity
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * Launched when the consent platform could not update the consent information for a passing
 * reason (an internal or a network error): asks once more with the same activity after a pause;
 * its answer, or its failure (no consent), is the consent manager's outcome.
 */
class ConsentInfoRetry(
    private val consentManager: ConsentManager,
    private val activity: Activity,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(RETRY_DELAY_MS)
        // The platform is asked on the main thread, as with the first request.
        withContext(Dispatchers.Main) {
            val information = UserMessagingPlatform.getConsentInformation(activity)
            information.requestConsentInfoUpdate(
                activity,
                ConsentRequestParameters.Builder().build(),
                { consentManager.updateConsentState(information.canRequestAds(), consentManager.isGdprApplicable()) },
                { consentManager.updateConsentState(false, consentManager.isGdprApplicable()) },
            )
        }
    }

    private companion object {
        const val RETRY_DELAY_MS = 5_000L
    }
}
