/*
 * Sets up the process-wide services in onCreate. It publishes the static instance, configures
 * Picasso and seeds default preferences one time. In the main process it clears a sleep timer left
 * from a killed run. It then builds analytics, consent, ads, billing and repositories, in that
 * order. consentManager must be assigned before the coroutines that add consent listeners to it
 * are launched. The ad fields are filled under AdManager's monitor before AdManager.initialize().
 * Outside onCreate, database hands out one DaoSession guarded by lock, while appMetaData,
 * versionName and isNetworkConnected query the system again on every read.
 */
package com.garlano.ituner

import android.Manifest
import android.app.ActivityManager
import android.app.AlarmManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.database.sqlite.SQLiteDatabase
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Process
import androidx.datastore.preferences.protobuf.n0
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDexApplication
import androidx.preference.PreferenceManager
import com.garlano.coreprovider.analytics.DeviceAnalytics
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PendingPurchasesParams
import com.garlano.coreprovider.billing.PurchaseChecker
import com.garlano.coreprovider.consent.ConsentManager
import com.garlano.gamesapi.GamesApi
import com.garlano.ituner.ad.AdManager
import com.garlano.ituner.ad.stats.AdsRatioStats
import com.garlano.ituner.ad.usecase.InitAdsUseCase
import com.garlano.ituner.analytics2.AnalyticsLogger
import com.garlano.ituner.application.foreground.ForegroundTracker
import com.garlano.ituner.repositories.hometabs.HomeTabsRepository
import com.garlano.ituner.utils.SleepTimerFinishedReceiver
import com.garlano.mytuner.dataprovider.api.MetadataApiClient
import com.garlano.mytuner.dataprovider.api.MyTunerApi
import com.garlano.mytuner.dataprovider.db.greendao.DaoSession
import com.tordato.countryradios.BillingProducts
import com.tordato.countryradios.CountryRadiosApplication
import com.tordato.countryradios.CountryRadiosForegroundHandler
import com.tordato.countryradios.screens.regions.detail.RegionDetailUtils
import com.tordato.countryradios.screens.splash.SplashActivity
import com.tordato.radios.mx.R
import com.google.android.gms.ads.AdActivity
import com.google.firebase.perf.metrics.Trace
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import timber.log.Timber
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * The cast in onCreate means any concrete subclass must also be a CountryRadiosApplication, or
 * startup fails with ClassCastException.
 */
abstract class MainApplication : MultiDexApplication() {

    // Lazily initialized instance
    val prefs: SharedPreferences by lazy { PreferenceManager.getDefaultSharedPreferences(this) }

    /**
     * Exposed to Java as a plain public field; it holds null until onCreate assigns GamesApi near
     * its end.
     */
    @JvmField
    var gamesApi: GamesApi? = null

    /**
     * These lateinit properties are all assigned inside onCreate; reading one before its
     * assignment line has run throws UninitializedPropertyAccessException.
     */
    lateinit var lottieNetworkClient: com.airbnb.lottie.network.d
    lateinit var analyticsTracker: AnalyticsLogger
    lateinit var appConfig: com.airbnb.lottie.network.c
    lateinit var billingManager: PurchaseChecker
    lateinit var homeTabsRepository: HomeTabsRepository
    lateinit var consentManager: ConsentManager

    /**
     * Monitor for the database getter, so that two threads seeing a closed session do not both
     * open a new one.
     */
    val lock: Any = Any()

    /**
     * Holds the current DaoSession. It is empty until database is first read, and is replaced
     * whenever the stored session's SQLite database is found closed.
     */
    val sessionReference: AtomicReference<DaoSession> = AtomicReference()


    override fun onCreate() {
        super.onCreate()

        // Assigned first so that getInstance() works for everything onCreate triggers afterwards.
        instance = this

        com.google.firebase.remoteconfig.b.e().c()

        FirebaseCrashlytics.getInstance().log("MyApplication onCreate()")

        ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifecycleObserver())

        // Give Picasso a downloader with a 5 MB disk cache
        try {
            // 5242880 bytes is 5 × 1024 × 1024.
            val downloader = OkHttp3Downloader(this, 5242880L)
            val picasso: Picasso = Picasso.Builder(this).downloader(downloader).build()
            // Picasso throws IllegalStateException here if a singleton was already set, which the
            // catch below turns into a log line.
            Picasso.setSingletonInstance(picasso)
        } catch (exception: IllegalStateException) {
            Timber.e("Could not customize Picasso downloader, using default parameters")
        }

        // This has to store the default values only the first time
        val defaultPreferencesName = android.preference.PreferenceManager.getDefaultSharedPreferencesName(this)
        val defaultValuesPreferences: SharedPreferences = getSharedPreferences(
            "_has_set_default_values", Context.MODE_PRIVATE
        )
        // The marker lives in its own preferences file, "_has_set_default_values", apart from the
        // settings it guards; a missing key reads as false.
        val isFirstRun: Boolean = defaultValuesPreferences.getBoolean("_has_set_default_values", false)

        // Runs only while the marker is false. It inflates R.xml.preferences against the default
        // preferences file, then writes the marker so later launches skip this block.
        if (!isFirstRun) {
            val pm = PreferenceManager(this)
            pm.sharedPreferencesName = defaultPreferencesName
            pm.inflateFromResource(this, R.xml.preferences, null)
            defaultValuesPreferences
                .edit()
                .putBoolean("_has_set_default_values", true)
                .apply()
        }

        // Set alarm and sleeptimer default value
        val settingsSharedPref = prefs
        // 0 is the value of Context.MODE_PRIVATE.
        val settingsMode = 0
        // Each default below is written only when its key is absent, so values the user already
        // chose are never overwritten.
        val putDefaultalarmTime =
            settingsSharedPref.contains(getString(R.string.pref_key_alarm_time))
        val putDefaultSleeptimer = settingsSharedPref.contains(
            getString(
                R.string.pref_key_sleep_timer_duration
            )
        )
        // Opens the same default file that prefs uses, by name. apply() writes asynchronously, so
        // the defaults reach disk after onCreate moves on.
        getSharedPreferences(
            android.preference.PreferenceManager.getDefaultSharedPreferencesName(this),
            settingsMode
        ).edit().let {
            if (!putDefaultalarmTime) {
                // Stored as an "HH:mm" string, while the sleep timer duration is stored as an Int.
                it.putString(getString(R.string.pref_key_alarm_time), "08:00")
            }

            if (!putDefaultSleeptimer) {
                it.putInt(getString(R.string.pref_key_sleep_timer_duration), 15)
            }
            it.apply()
        }

        // Dismiss the old sleep timer if it was still active when killed
        val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val myPid = Process.myPid()
        // Application.onCreate runs once in every process of the app. The process name is found by
        // matching this pid, and runningAppProcesses may be null, in which case myProcess is null.
        val runningProcesses = activityManager.runningAppProcesses
        val myProcess = runningProcesses?.find { it.pid == myPid }?.processName

        // Only the process named after the package, and only when a non-zero start timestamp is
        // stored, takes this branch; every other process leaves the timer alone.
        if (myProcess == "com.tordato.radios.mx" &&
            com.facebook.appevents.iap.s.n(this, R.string.pref_key_sleep_timer_started_timestamp, 0L) != 0L
        ) {
            val sleepTimerPrefs = prefs
            val alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val intent = Intent(this, SleepTimerFinishedReceiver::class.java)
            intent.action = "com.tordato.action.ACTION_STOP_TIMER"
            // AlarmManager.cancel matches by the intent's action and component and by the request
            // code, so the target and action must be the same as those used when the timer alarm
            // was set. FLAG_IMMUTABLE is required on Android 12 and later.
            val pendingIntent = PendingIntent.getBroadcast(
                this,
                29509,
                intent,
                PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Cancels the alarm, the PendingIntent itself and notification 3.
            alarmManager.cancel(pendingIntent)
            pendingIntent.cancel()
            notificationManager.cancel(3)
            Timber.w("Cancel sleep timer")
            // Resetting the timestamp to 0 makes the check above fail on the next launch, so this
            // cleanup runs once per leftover timer.
            sleepTimerPrefs.edit().let {
                it.putLong(getString(R.string.pref_key_sleep_timer_started_timestamp), 0L)
                it.apply()
            }
        }

        // Init app
        RegionDetailUtils.applyNightMode(this)
        MyTunerApi.init(this)

        MetadataApiClient.initialize(this, getString(R.string.metadata_api_secret))

        lottieNetworkClient = com.airbnb.lottie.network.d(this, 15)

        // The list of the two activity classes is assigned to the helper's field before the helper
        // is wrapped in ForegroundTracker, which is the object registered for activity callbacks.
        val countryRadiosApplication = this as CountryRadiosApplication
        val nonLeakingActivities = listOf(
            SplashActivity::class.java,
            AdActivity::class.java
        )
        val helper: android.support.v4.media.d = CountryRadiosForegroundHandler(countryRadiosApplication)
        helper.b = nonLeakingActivities
        val listener = ForegroundTracker(helper, helper)

        countryRadiosApplication.registerActivityLifecycleCallbacks(listener)

        val reporterList = Collections.singletonList(DeviceAnalytics(this))

        analyticsTracker = AnalyticsLogger(reporterList)

        this.appConfig = com.airbnb.lottie.network.c(this, 12)

        // Runs on the IO dispatcher without waiting, so everything after this line may run before
        // it finishes.
        GlobalScope.launch(Dispatchers.IO) { FirstSessionTracker(this@MainApplication) }

        // A missing meta-data bundle (package not found or no meta-data entries) stops startup
        // here with an Error, not an exception.
        val metaData = appMetaData
            ?: throw Error("could not access metadata")

        // Bundle.getString returns null when a key is absent, so both values may be null when
        // assigned below.
        val codename: String? =
            metaData.getString(getString(R.string.manifest_key_app_def_codename))
        val newAppUrl: String? =
            metaData.getString(getString(R.string.manifest_key_app_def_app_url))
        val appConfig = this.appConfig

        // The app's globals from the manifest's meta-data.
        org.slf4j.helpers.h.c_3 = codename
        org.slf4j.helpers.h.d_3 = newAppUrl
        org.slf4j.helpers.h.g_3 = appConfig

        // The first-launch key is read with a default of true. Inside the branch it is written
        // false and the current millisecond time is stored under the first-launch-time key.
        if (com.facebook.appevents.iap.s.h(this, R.string.pref_key_is_first_launch, true)) {
            com.facebook.appevents.iap.s.C(this, R.string.pref_key_is_first_launch, false)
            com.facebook.appevents.iap.s.E(
                this,
                R.string.pref_key_first_launch_time, System.currentTimeMillis()
            )
        }

        val prefs = this.prefs
        AdsRatioStats.totalSuccessfulPlays =
            prefs.getLong("pref_ads_ratio_total_successful_plays", 0L)
        AdsRatioStats.totalInterstitials =
            prefs.getLong("pref_ads_ratio_total_interstitials", 0L)
        AdsRatioStats.numberOfSessions =
            prefs.getLong("pref_ads_ratio_total_sessions", 0L)
        AdsRatioStats.currentSessionInterstitialsCount =
            prefs.getInt("pref_ads_ratio_current_session_interstitials", 0)
        // The stored value is a comma-separated list such as "3,1,0", which gives [3, 1, 0]. A
        // null, empty or non-numeric entry makes the parse fail or get skipped, and
        // defaultLastFiveSessionCounts is used.
        AdsRatioStats.lastFiveSessionInterstitialCounts =
            prefs.getString("pref_ads_ratio_last_five_sessions", null)?.run {
                runCatching {
                    split(',').map(String::toInt).toIntArray()
                }.getOrNull()
            } ?: AdsRatioStats.defaultLastFiveSessionCounts
        // -1 is the value used when the write-index key was never stored.
        AdsRatioStats.currentSessionWriteIndex =
            prefs.getInt("pref_ads_ratio_next_write_index", -1)

        val tracker = analyticsTracker
        // Example: 120 plays over 40 sessions gives 3.0. With no sessions the ratio is 0f, because
        // a float division by zero would give NaN or Infinity.
        val playsSessionsRatio = if (AdsRatioStats.numberOfSessions > 0) {
            AdsRatioStats.totalSuccessfulPlays.toFloat() /
                    AdsRatioStats.numberOfSessions.toFloat()
        } else {
            0f
        }
        val interstitialsCount = AdsRatioStats.totalInterstitials
        val interstitialsSessionsRatio = if (AdsRatioStats.numberOfSessions > 0) {
            interstitialsCount.toFloat() /
                    AdsRatioStats.numberOfSessions.toFloat()
        } else {
            0f
        }
        // This is the mean of the stored per-session counts; for [3, 1, 0] it is about 1.33.
        val lastFiveInterstitialsRatio =
            AdsRatioStats.lastFiveSessionInterstitialCounts
                .average()
                .toFloat()
        val reporters = tracker.providers
        // Each of the four values goes with its key and the tracker's providers list to the same
        // call. The ratios are formatted by AnalyticsLogger.formatRange, while the count is sent
        // as its plain number.
        org.jsoup.helper.b.b("plays_sessions_rate", AnalyticsLogger.formatRange(playsSessionsRatio), reporters)
        org.jsoup.helper.b.b("interstitials_count", interstitialsCount.toString(), reporters)
        org.jsoup.helper.b.b("interstitials_rate", AnalyticsLogger.formatRange(interstitialsSessionsRatio), reporters)
        org.jsoup.helper.b.b(
            "interstitial_rate_last_5",
            AnalyticsLogger.formatRange(lastFiveInterstitialsRatio),
            reporters
        )

        // Must come before the launches below, because each of those coroutines calls
        // consentManager.addListener.
        consentManager = ConsentManager(this)
        registerActivityLifecycleCallbacks(ConsentActivityCallbacks(this))

        val adsMetaData = appMetaData
        // The ads use case is executed and AdManager.initialize() is called only after AdManager's
        // consentManager and adSettings are set, all under AdManager's monitor.
        synchronized(AdManager) {
            AdManager.consentManager = consentManager
            val adSettings = com.criteo.publisher.adview.l()
            adSettings.a = resources
            adSettings.b_4 = getSharedPreferences(
                android.preference.PreferenceManager.getDefaultSharedPreferencesName(this),
                Context.MODE_PRIVATE
            )
            AdManager.adSettings = adSettings
            val initUseCase = InitAdsUseCase(this, adsMetaData)
            AdManager.initUseCase = initUseCase
            initUseCase.execute()
            AdManager.adEventTracker =
                com.android.billingclient.api.w(analyticsTracker, AdManager.adSettings, false, 28)
            AdManager.initialize()
        }

        // GlobalScope without a dispatcher runs these on Dispatchers.Default. The three blocks run
        // concurrently, so the order in which their consent listeners are added is not fixed.
        GlobalScope.launch(block = consentListenerCoroutine(this))
        GlobalScope.launch(block = renlaRixTestModeCoroutine(this))
        GlobalScope.launch(block = tappxPrivacyCoroutine(this))

        ProcessLifecycleOwner.get().lifecycle.addObserver(AdForegroundObserver())

        // Start a fresh billing connection only when a public key is configured
        val billingPublicKey =
            appMetaData?.getString(getString(R.string.manifest_key_app_def_billing_public_key))
        // A missing key is passed as an empty string, not null.
        val manager = PurchaseChecker(this, BillingProducts.products, billingPublicKey ?: "")
        this.billingManager = manager
        val onBillingConnected = com.google.firebase.platforminfo.c(this, 11)
        // The client is built and connected only when productType is not blank. The listener added
        // below is registered either way.
        if (!manager.productType.isBlank()) {
            // Any earlier scope is cancelled before being replaced. SupervisorJob keeps one
            // failing child from cancelling its siblings.
            manager.scope?.cancel("Creating new billing connection")
            manager.scope = CoroutineScope(SupervisorJob())
            // The Play Billing library requires pending purchases to be enabled, here for one-time
            // products, before build() is called.
            val builderOptions = PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()
            val builder = BillingClient.newBuilder(manager.context)
            builder.setListener(manager.retryCallback)
            builder.enablePendingPurchases(builderOptions)
            manager.billingClient = builder.build()
            Timber.d("Initializing billing client...")
            // healthInfo is assigned before startConnection, so it is already set when the
            // connection's callbacks run.
            manager.healthInfo = onBillingConnected
            manager.billingClient.startConnection(manager.inventoryListener)
        }
        billingManager.addListener(MainThreadPoster(this, 0))

        registerActivityLifecycleCallbacks(InterstitialAutoCloseTracker(this))

        // Init repositories
        this.homeTabsRepository = HomeTabsRepository(this)

        // Called only after billing, the interstitial tracker and homeTabsRepository are all set
        // up.
        countryRadiosApplication.onAppInitialized()

        gamesApi = GamesApi

        GlobalScope.launch(block = consentRegistrationCoroutine(this))

        ProcessLifecycleOwner.get().lifecycle.addObserver(SessionLifecycleObserver(this))


        /*
         * Track time between app start and Play clicked
         */
        startupTrace = Trace.create("APP_CREATED_TO_PLAY_CLICKED_V2")

        // This flag and counter are created for this listener alone. The second listener below
        // gets its own separate pair.
        val wasAppTerminated = AtomicBoolean(true)
        val activityRunningCount = AtomicInteger(0)
        this.registerActivityLifecycleCallbacks(
            ActivityLifecycleListener(
                wasAppTerminated,
                this,
                activityRunningCount
            )
        )

        // Assigned to AdManager under the same monitor used for the other ad fields above.
        val applicationCallback = org.greenrobot.eventbus.f(this as Any, 14)

        synchronized(AdManager) {
            AdManager.applicationCallback = applicationCallback
        }

        AdManager.application = this

        val countEventCount = AtomicInteger(0)
        val hasSetUpLocationEvent = AtomicBoolean(false)

        this.registerActivityLifecycleCallbacks(
            ActivityLifecycleListener(
                countEventCount,
                hasSetUpLocationEvent, this
            )
        )

        // Fine location wins over coarse: with both granted, the result is "FINE"; with only
        // coarse granted, "COARSE"; with neither, "REJECTED".
        val coarseLocationGranted =
            androidx.core.content.ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        val fineLocationGranted =
            androidx.core.content.ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED

        val locationPermissions = if (fineLocationGranted) {
            "FINE"
        } else if (coarseLocationGranted) {
            "COARSE"
        } else {
            "REJECTED"
        }

        if (locationPermissions.isNotEmpty()) {
            org.jsoup.helper.b.b("CURRENT_LOCATION", locationPermissions, analyticsTracker.providers)
        }
    }



    /**
     * Created in onCreate with Trace.create and exposed to Java as a plain field.
     */
    @JvmField
    var startupTrace: Trace? = null

    // Reopens the DAO session when the underlying database was closed
    val database: DaoSession
        get() {
        // Checking and replacing the session under lock means concurrent callers all get the same
        // session. Example: if the old session's database was closed, the first caller opens and
        // stores a new session and later callers reuse it.
        synchronized(lock) {
            var session = sessionReference.get()
            if (session == null || !(session.database.rawDatabase as SQLiteDatabase).isOpen) {
                session = n0.o(this)
                sessionReference.set(session)
            }
            return session
        }
    }



    /**
     * The lookup runs again on every read, with no caching. It gives null when the package is not
     * found or it has no meta-data.
     */
    val appMetaData: Bundle?
        get() {
            val info = try {
                packageManager.getApplicationInfo(
                    packageName,
                    PackageManager.GET_META_DATA
                )
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
                null
            }

            return info?.metaData
        }

    /**
     * Returns "" when the package lookup throws NameNotFoundException.
     */
    val versionName: String
        get() {
            var version = ""
            try {
                version = org.greenrobot.eventbus.h.e(this).versionName
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }

            return version
        }

    // region Network

    val isNetworkConnected: Boolean
        get() {
            // activeNetworkInfo is null when there is no default network, which yields false.
            val cm = applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo = cm.activeNetworkInfo
            return networkInfo != null && networkInfo.isConnected
        }

    // The stream reports' name for it.
    val isNetworkAvailable: Boolean get() = isNetworkConnected

    // endregion


    companion object {

        /**
         * Java callers see the getter as instanceOrThrow(). Before onCreate assigns it, reading it
         * from Kotlin or through getInstance() throws UninitializedPropertyAccessException.
         */
        @get:JvmName("instanceOrThrow")
        lateinit var instance: MainApplication

        fun getInstance(): MainApplication = instance
    }
}
