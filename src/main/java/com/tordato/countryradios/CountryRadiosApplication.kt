/*
 * Sets up logging and crash reporting, then, only in a process where s.v(this) is true, runs
 * base-app startup and launches each background task in its own GlobalScope coroutine. Those
 * coroutines run concurrently with no ordering among them, so none may rely on another having
 * finished. Shared state lives in lateinit fields assigned during onCreate and in the companion
 * instance. Consent listeners, tracking SDK setup and foreground tracking are all registered in
 * the same onCreate pass.
 */
package com.tordato.countryradios

import android.app.Activity
import android.app.Application
import android.content.pm.ApplicationInfo
import android.os.Build
import android.webkit.WebView
import androidx.lifecycle.MutableLiveData
import com.garlano.ituner.ConsentUpdateHandler
import com.garlano.ituner.MainApplication
import com.garlano.ituner.ThirdPartyConsentListener
import com.garlano.ituner.application.foreground.ForegroundTracker
import com.garlano.ituner.utils.AnalyticsStartupCoroutine
import com.garlano.mytuner.dataprovider.db.greendao.DaoSessionProvider
import com.tordato.countryradios.analytics.facebook.FacebookAnalytics
import com.tordato.countryradios.analytics.facebook.ActivateAppCoroutine
import com.tordato.countryradios.remoteconfig.RemoteConfigHolder
import com.tordato.radios.mx.R
import com.tordato.utils.tracking.TrackingConsent
import com.facebook.appevents.iap.s
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.perf.FirebasePerformance
import io.bravovia.Bravovia
import java.io.File
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import timber.log.Timber

class CountryRadiosApplication : MainApplication() {

    lateinit var daoSession: DaoSessionProvider
    lateinit var remoteConfig: RemoteConfigHolder
    /**
     * Built on first access by DeferredInitializer mode 0, so FacebookAnalytics is created only on
     * the first getFacebookAnalytics call, which in onCreate is the isEnabled check.
     */
    val facebookAnalyticsLazy: Lazy<Any?> = lazy(DeferredInitializer(this, 0))
    val mutableStatus = MutableLiveData<Any?>()
    /**
     * The same LiveData object as mutableStatus under a second name, so observers of either see
     * the same values.
     */
    val playableLiveData: MutableLiveData<Any?> = mutableStatus

    fun getFacebookAnalytics(): FacebookAnalytics = facebookAnalyticsLazy.value as FacebookAnalytics

    /** Called by MainApplication once billing and the repositories are set up. */
    fun onAppInitialized() = Timber.d("onAppInitialized()")

    /**
     * Steps before the s.v(this) check run in every process; everything inside that branch runs
     * only when it passes.
     */
    override fun onCreate() {
        // Debug builds plant the debug tree, release builds the release tree
        Timber.plant(if ((applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) Timber.DebugTree() else ReleaseTree())

        // Firebase Crashlytics/Performance
        if (!s.v(this)) {
            // Crashlytics collection is switched on only when s.v(this) is false and Performance
            // collection only when it is true, so each process enables exactly one of the two.
            FirebaseApp.initializeApp(this)
            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
        } else {
            FirebasePerformance.getInstance().setPerformanceCollectionEnabled(true)
        }

        // Device make and model are attached to crash reports as custom keys in both branches
        // above.
        FirebaseCrashlytics.getInstance().setCustomKey("Build.MANUFACTURER", Build.MANUFACTURER)
        FirebaseCrashlytics.getInstance().setCustomKey("Build.BRAND", Build.BRAND)
        FirebaseCrashlytics.getInstance().setCustomKey("Build.MODEL", Build.MODEL)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Application.getProcessName exists only from API 28 (P), so on older devices the
            // WebView data directory is left unchanged.
            val processName = Application.getProcessName()
            // A secondary process is named like "package:name"; the path separator ':' becomes
            // '-', so "pkg:player" gives the suffix "pkg-player".
            if (packageName != processName) { // check if not in the main process
                // use a different data directory for this process to avoid conflicts with main process
                WebView.setDataDirectorySuffix(processName.replace(File.pathSeparatorChar, '-'))
            }
        }

        if (com.google.common.util.concurrent.f.m() == false) {
            com.google.common.util.concurrent.f.s(this)
        }
        // Assigned before the s.v(this) branch, so instance is set in every process, even one that
        // skips the rest of startup.
        instance = this

        // All remaining setup, super.onCreate() included, runs only when s.v(this) is true.
        if (s.v(this)) {

            org.greenrobot.eventbus.h.u(DeferredInitializer(this, 1))

            // Initialize Base App
            super.onCreate()

            // remoteConfig and daoSession are lateinit; reading either before its assignment
            // throws UninitializedPropertyAccessException.
            remoteConfig = RemoteConfigHolder(this)

            // The tracker is read once here and captured, so the IO coroutine works with this
            // value.
            val tracker = analyticsTracker
            GlobalScope.launch(Dispatchers.IO) {
                AnalyticsStartupCoroutine(this@CountryRadiosApplication, tracker).run()
            }

            runCatching {
                Unit
            }.onFailure { e ->
                FirebaseCrashlytics.getInstance().recordException(e)
            }

            // Initialize Facebook Analytics if enabled
            if (getFacebookAnalytics().isEnabled()) {
                // Activation is queued only when the FacebookAnalytics instance created just above
                // reports itself enabled.
                GlobalScope.launch(Dispatchers.IO) {
                    ActivateAppCoroutine(this@CountryRadiosApplication).execute()
                }
            }

            // Set default preferences
            val tunerDefaultCountry = getString(R.string.cr_default_country)
            // A blank cr_default_country resource leaves the default-country preference untouched.
            if (tunerDefaultCountry.isNotBlank()) {
                s.F(
                    MainApplication.instance.applicationContext,
                    R.string.pref_key_default_country,
                    tunerDefaultCountry,
                )
            }

            // Launched without a dispatcher, so it runs on Dispatchers.Default.
            GlobalScope.launch {
                GeoTruthConfigCoroutine().run()
            }

            daoSession = DaoSessionProvider(this)

            GlobalScope.launch {
                SignalStartCoroutine(this@CountryRadiosApplication).run()
            }

            // ConsentFlowCoroutine and ConsentInitCoroutine run in separate coroutines and can
            // finish in either order.
            GlobalScope.launch(Dispatchers.IO) {
                ConsentFlowCoroutine(this@CountryRadiosApplication).run()
            }
            GlobalScope.launch(Dispatchers.IO) {
                ConsentInitCoroutine(this@CountryRadiosApplication).execute()
            }

            com.facebook.appevents.h.a = this
            com.facebook.appevents.h.b_4 = "YOUR_BRAVOVIA_APP_KEY"

            // Initialize Bravovia unless tracking is disabled
            val bravoviaAppId = "YOUR_BRAVOVIA_APP_KEY"
            // A blank app id skips Bravovia entirely, with neither stop nor initialize. Consent is
            // checked once, here at startup.
            if (bravoviaAppId.isNotBlank()) {
                if (TrackingConsent.isDenied()) {
                    Bravovia.stop(this)
                } else {
                    Bravovia.initialize(
                        this,
                        bravoviaAppId,
                        true,
                        androidx.navigation.b(18)
                    )
                    Bravovia.enableBackgroundLocation(this, false)
                }
            }

            // These listeners are added after the consent coroutines were launched, which may
            // already be running by then.
            consentManager.addListener(ThirdPartyConsentListener(8))

            consentManager.addListener(ConsentUpdateHandler(this, 2))

            GlobalScope.launch {
                SyncPersonalizedAdsCoroutine(this@CountryRadiosApplication).execute()
            }

            // One counter and one activity reference are owned by a single ForegroundCallbacks,
            // which is passed twice to ForegroundTracker so that both of its roles share the same
            // state.
            val foregroundCount = AtomicLong(0)
            val activeActivity = AtomicReference<Activity>(null)
            val foregroundCallbacks = ForegroundCallbacks(
                foregroundCount,
                activeActivity,
                this
            )
            registerActivityLifecycleCallbacks(
                ForegroundTracker(
                    foregroundCallbacks,
                    foregroundCallbacks
                )
            )

            GlobalScope.launch(Dispatchers.IO) {
                LoadLastPlayedRadioCoroutine(this@CountryRadiosApplication).execute()
            }

            // Check/Update Alarm permission state
            GlobalScope.launch(Dispatchers.IO) {
                // The application fills both constructor parameters, so the preferences and the
                // alarm key string come from the same context.
                AlarmPermissionCoroutine(this@CountryRadiosApplication, this@CountryRadiosApplication).run()
            }
        }
    }

    companion object {
        lateinit var instance: CountryRadiosApplication
    }
}
