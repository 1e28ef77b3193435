package com.garlano.ituner

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform

/**
 * Asks the consent platform for the user's consent information once an activity is there to ask
 * with (the platform needs one), as long as no outcome is known in this process; its answer, or
 * its failure (no consent), is the consent manager's outcome.
 */
class ConsentActivityCallbacks(val application: MainApplication) : Application.ActivityLifecycleCallbacks {

    override fun onActivityResumed(activity: Activity) {
        val consentManager = application.consentManager
        if (consentManager.checkConsentStatus()) return
        val information = UserMessagingPlatform.getConsentInformation(activity)
        information.requestConsentInfoUpdate(
            activity,
            ConsentRequestParameters.Builder().build(),
            { consentManager.updateConsentState(information.canRequestAds(), consentManager.isGdprApplicable()) },
            { consentManager.updateConsentState(false, consentManager.isGdprApplicable()) },
        )
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
