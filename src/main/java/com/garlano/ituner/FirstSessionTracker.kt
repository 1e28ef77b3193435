/*
 * Runs a one-off block when app.lottieNetworkClient.l() is at most 1 and s.h, given the
 * first_session_properties_complete key and false, returns false. The block passes the current
 * epoch second and the app's versionName to s.E and s.F under first-session keys, passes true to
 * s.C for the completion key, then sends both values to b.b with app.analyticsTracker.providers.
 */
package com.garlano.ituner

import com.tordato.radios.mx.R
import com.facebook.appevents.iap.s
import org.jsoup.helper.b
import java.time.Instant

suspend fun FirstSessionTracker(app: MainApplication) {
    if ((app.lottieNetworkClient.l() <= 1)
        && !s.h(
            app.lottieNetworkClient.b_4 as MainApplication,
            R.string.first_session_properties_complete,
            false)
    ) {
        // Read once so s.E gets this value as a Long and b.b gets the same second as its decimal
        // string.
        val nowEpochSeconds = Instant.now().epochSecond
        val versionName: String = app.versionName

        s.E(
            app.lottieNetworkClient.b_4 as MainApplication,
            R.string.first_session_timestamp,
            nowEpochSeconds
        )

        s.F(
            app.lottieNetworkClient.b_4 as MainApplication,
            R.string.first_session_version_name,
            versionName
        )

        s.C(app.lottieNetworkClient.b_4 as MainApplication, R.string.first_session_properties_complete, true)

        b.b("FIRST_SESSION_TIMESTAMP", nowEpochSeconds.toString(), app.analyticsTracker.providers)
        b.b("FIRST_SESSION_VERSION", app.versionName, app.analyticsTracker.providers)
    }
}
