/*
 * Runs the splash-screen startup work. It launches three background jobs on the IO dispatcher: one
 * prepares the database and default country, one fetches remote config into the UI config object,
 * and one registers the device when no token is stored. startApp waits for all three jobs. It may
 * then hold the splash for whatever remains of a remote-configured maximum time. Finally it sets
 * startSuccess and calls the view's startFinished callback.
 */
package com.tordato.countryradios.screens.splash

import com.garlano.ituner.MyApplication
import com.garlano.ituner.application.AppSettingsManager
import com.garlano.ituner.preference.Preferences
import com.garlano.mytuner.dataprovider.api.API
import com.garlano.mytuner.dataprovider.api.APIResponse
import com.garlano.mytuner.dataprovider.db.objects.Country
import com.tordato.countryradios.remoteconfig.CountryRadiosUIRemoteConfig
import com.tordato.radios.mx.R
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.internal.ContextScope
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import timber.log.Timber
import java.util.concurrent.TimeUnit

class SplashPresenter(
    private val view: SplashView,
    private val application: MyApplication,
    private val contentAdsRemoteConfig: CountryRadiosUIRemoteConfig
) {

    interface SplashView {
        fun startFinished()
    }

    private var viewScope: ContextScope? = null
    private var startSuccess = false

    /**
     * The jobs are children of the caller's scope, so cancelling that scope cancels them too. This
     * method returns only after all three have completed.
     */
    internal suspend fun startApp(backgroundDispatcherScope: CoroutineScope) {
        val time0 = System.nanoTime()

        // Kick off these jobs in parallel, but wait for all them to finish to continue
        val initDatabase = backgroundDispatcherScope.launch(Dispatchers.IO) {
            application.preInitializeDatabase()

            coroutineScope {
                // The default country is resolved only when the resource string is blank. The code
                // waits up to 3000 ms for geolocation, then checks the stored code against the
                // database and recalculates it when no matching country exists.
                if (application.getString(R.string.cr_default_country).isBlank()) {
                    AppSettingsManager.waitForGeolocation(3000L)
                    // Stops here if the job was cancelled during the geolocation wait, before
                    // touching preferences or the database.
                    ensureActive()

                    val defaultCountryCode = Preferences.getDefaultCountryCode()
                    val country: Country? =
                            Country.getByCountryCode(MyApplication.getInstance().daoSession, defaultCountryCode)
                    if (country == null) {
                        Timber.d("Country code does not exist, will recalculate a new value")
                        Preferences.recalcDefaultCountryCode()
                    }
                }
            }
        }

        backgroundDispatcherScope.ensureActive()

        val initRemoteConfig = backgroundDispatcherScope.launch(Dispatchers.IO) {
            // The whole fetch is limited to 5000 ms. On timeout withTimeoutOrNull returns null and
            // the assignments below still run, reading whatever values are currently active.
            withTimeoutOrNull(5000) {
                val wait = Channel<Unit>()

                val remoteConfig = FirebaseRemoteConfig.getInstance()
                remoteConfig.apply {
                    val builder = FirebaseRemoteConfigSettings.Builder()
                    builder.setMinimumFetchIntervalInSeconds(3600) // 1 hour interval
                    builder.setFetchTimeoutInSeconds(5)
                    setConfigSettingsAsync(builder.build())
                    setDefaultsAsync(R.xml.remote_config_defaults)
                }

                val trace = FirebasePerformance.getInstance().newTrace("REMOTE_CONFIG_FETCH")
                trace.start()

                // Only the success listener sends on the channel. After a failed fetch, receive
                // stays suspended until the 5 s timeout ends it. trySend is used because the
                // listener is not a coroutine.
                remoteConfig.fetchAndActivate()
                        .addOnSuccessListener { activated ->
                            trace.stop()
                            if (activated) {
                                // We got new config params
                                application.analyticsManager.fetchedRemoteConfigParams()
                            }
                            wait.trySend(Unit)
                        }

                // Suspend until the fetch succeeds or the timeout expires
                wait.receive()
            }

            contentAdsRemoteConfig.apply {
                showNearMePopup = CountryRadiosUIRemoteConfig.getRemoteShowNearMePopup()
                useFourItems = CountryRadiosUIRemoteConfig.getRemoteUseFourItems()
                showAppIcon = CountryRadiosUIRemoteConfig.getRemoteShowAppIcon()
                enablePlayerMREC = CountryRadiosUIRemoteConfig.getRemoteEnablePlayerMREC()
                enableClockMode = CountryRadiosUIRemoteConfig.getRemoteEnableClockMode()
                // This is true only when SPLASH_1_HOUR comes from defaults or the remote source
                // and reads as true. A value from the static source gives false.
                restartSplash = FirebaseRemoteConfig.getInstance().getValue("SPLASH_1_HOUR")
                        .let {
                            (it.source == FirebaseRemoteConfig.VALUE_SOURCE_DEFAULT ||
                                    it.source == FirebaseRemoteConfig.VALUE_SOURCE_REMOTE) && it.asBoolean()
                        }
            }
        }

        val registerDevice = backgroundDispatcherScope.launch(Dispatchers.IO) {
            val token = Preferences.getDeviceToken()
            // The expression is true when the stored token is null or empty.
            if (token?.isEmpty() != false) {
                // A null future skips everything. runCatching absorbs a timeout or failure after
                // 5000 ms. The token is saved only when the result is a RegisterDevice with a
                // non-null token.
                API.registerDevice(AppSettingsManager.getAppCodename(), application.versionName)
                        ?.runCatching {
                            get(5_000L, TimeUnit.MILLISECONDS) as? APIResponse.RegisterDevice
                        }
                        ?.mapCatching { response ->
                            response?.mDeviceToken?.let { deviceToken ->
                                Preferences.setDeviceToken(deviceToken)
                            }
                        }
            }
        }

        joinAll(initDatabase, initRemoteConfig, registerDevice)

        // Keep the splash visible for whatever remains of the configured maximum splash time
        val totalTime = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - time0)
        // Example: MAX_TIME_SPLASH of 8 from remote with startup taking 3200 ms gives 8000 − 3200
        // = 4800 ms of extra splash. A static source uses 5000 ms as the base instead.
        val splashShowTime = FirebaseRemoteConfig.getInstance().getValue("MAX_TIME_SPLASH")
                .let {
                    if (it.source == FirebaseRemoteConfig.VALUE_SOURCE_DEFAULT ||
                            it.source == FirebaseRemoteConfig.VALUE_SOURCE_REMOTE) it.asLong() * 1000 else 5_000L
                } - totalTime

        if (splashShowTime > 0) {
            // shouldUseAppOpenDelay returns true, so the remaining time is always waited out
            // whenever it is positive.
            val interstitialLoaded: Boolean = shouldUseAppOpenDelay()

            if (interstitialLoaded) {
                delay(splashShowTime)
            }
        }

        // Set before the callback so the flag already reads true while startFinished runs.
        startSuccess = true
        view.startFinished()
    }

    private suspend fun shouldUseAppOpenDelay(): Boolean = withContext(Dispatchers.IO) {
        true
    }
}
