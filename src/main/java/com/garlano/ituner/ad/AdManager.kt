/*
 * Coordinates the app's ad components across activity lifecycles, consent and remote settings.
 * Activities and banner layouts report in through paired calls that keep counters, a host mode and
 * weak references to the latest activity and layout. Once consent exists, initAds sets up the
 * Mobile Ads SDK once and builds each ad manager lazily, and the last onDestroy drops most of them
 * again. Remote-config values drive the app-open parameters, the native-ads session flag and the
 * choice of banner factory. Paid ad events are added to a stored lifetime value in micros and
 * reported.
 */
package com.garlano.ituner.ad

import android.app.Activity
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.amazon.aps.ads.activity.ApsInterstitialActivity
import com.amazon.device.ads.DTBInterstitialActivity
import com.android.billingclient.api.w
import com.garlano.coreprovider.ads.appopen.AppOpenManager
import com.garlano.coreprovider.ads.appopen.AppOpenRemoteParameters
import com.garlano.coreprovider.ads.appopen.OpenAdState
import com.garlano.coreprovider.ads.banners.BannerAdManager
import com.garlano.coreprovider.ads.interstitials.InterAdState
import com.garlano.coreprovider.ads.domain.PaidAdValue
import com.garlano.coreprovider.ads.interstitials.InterstitialManager
import com.garlano.coreprovider.ads.listeners.AdEventListener
import com.garlano.coreprovider.ads.natives.remoteconfig.NativeAdsRemoteConfig
import com.garlano.coreprovider.consent.ConsentManager
import com.garlano.coreprovider.test.TestDeviceIds
import com.garlano.ituner.MainApplication
import com.garlano.ituner.ad.usecase.RemoteAdsConfigurator
import com.garlano.ituner.ad.usecase.IgnoredCurrencyException
import com.garlano.ituner.analytics2.AnalyticsLogger
import com.applovin.adview.AppLovinFullscreenActivity
import com.tordato.countryradios.CountryRadiosApplication
import com.tordato.radios.mx.R
import com.bytedance.sdk.openadsdk.activity.TTFullScreenVideoActivity
import com.criteo.publisher.CriteoInterstitialActivity
import com.criteo.publisher.adview.MraidExpandedActivity
import com.criteo.publisher.adview.l
import com.facebook.ads.AudienceNetworkActivity
import com.fyber.inneractive.sdk.activities.InneractiveFullscreenAdActivity
import com.fyber.inneractive.sdk.activities.InneractiveRichMediaVideoPlayerActivityCore
import com.google.android.gms.ads.AdActivity
import com.google.android.gms.ads.MobileAds
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.inmobi.ads.rendering.InMobiAdActivity
import com.mbridge.msdk.activity.MBCommonActivity
import com.pubmatic.sdk.webrendering.mraid.POBVideoPlayerActivity
import com.pubmatic.sdk.webrendering.ui.POBFullScreenActivity
import com.tappx.sdk.android.InterstitialAdActivity
import com.tappx.sdk.android.VideoAdActivity
import com.unity3d.services.ads.adunit.AdUnitActivity
import com.vungle.ads.internal.ui.VungleActivity

import java.lang.ref.Reference
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

import kotlin.math.max

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import net.pubnative.lite.sdk.interstitial.activity.MraidInterstitialActivity
import net.pubnative.lite.sdk.interstitial.activity.VastInterstitialActivity

import org.json.JSONObject
import org.slf4j.helpers.h

import timber.log.Timber

object AdManager {

    /**
     * Kotlin's lazy is synchronized by default, so concurrent first reads all get the same
     * instance.
     */
    @JvmStatic
    val remoteConfig: com.google.firebase.remoteconfig.b by lazy {
        com.google.firebase.remoteconfig.b.e()
    }
    /** This object, under the name that the Java callers use. */
    @JvmField
    val instance = this

    /**
     * Starts true, so onCreate and showBannerLayout only record the host until onCmpChanged sees
     * consent; nothing in this object sets it back to true.
     */
    @JvmField
    var needsConsent = true
    /**
     * Set before the SDK setup runs, so every later initAds call skips that setup, even one that
     * follows a full teardown in onDestroy.
     */
    private var mobileAdsInitialized = false

    /**
     * Reading it before the application assigns it throws UninitializedPropertyAccessException;
     * fetchRemoteConfigIfStale, initAds and hideBannerLayout all read it.
     */
    lateinit var adUseCase: RemoteAdsConfigurator

    /** The name that the application sets the ads configuration under. */
    var initUseCase: RemoteAdsConfigurator
        get() = adUseCase
        set(value) { adUseCase = value }
    /**
     * Passed to every manager that initAds builds.
     */
    lateinit var consentManager: ConsentManager
    /**
     * Its b_4 field is cast to SharedPreferences in trackLtv to read the stored lifetime total.
     */
    lateinit var ltvStore: l

    /** The ads' settings store, under the name that the application sets it by. */
    var adSettings: l
        get() = ltvStore
        set(value) { ltvStore = value }

    /**
     * Built by initAds when null, and reset and set to null when the last activity is destroyed.
     */
    @JvmField
    var interstitialManager: InterstitialManager? = null
    /**
     * Built only by initBannerManager; hideBannerLayout discards and rebuilds it when the
     * collapsible-banner flag no longer matches the factory it was made with.
     */
    private var bannerManager: BannerAdManager? = null
    /**
     * Built once from the MREC factory; onDestroy leaves it in place and onPurchased resets it.
     */
    @JvmField
    var fallbackBannerManager: BannerAdManager? = null
    @JvmField
    var legacyAdLoader: l? = null
    @JvmField
    var appOpenManager: AppOpenManager? = null
    /**
     * Records whether the current bannerManager came from the collapsible factory, so
     * hideBannerLayout can tell when remote config has changed.
     */
    private var collapsibleBannersEnabled = false

    /**
     * Holds the latest remote session value and starts at ENABLED until updateNativeAdsSession
     * runs.
     */
    private val nativeAdSessionState = AtomicReference<NativeAdsRemoteConfig>(NativeAdsRemoteConfig.ENABLED)
    /**
     * Starts as ENABLED compared with DISABLED, and updateNativeAdsSession later stores the same
     * comparison from a background coroutine, so a reader may briefly see the earlier value.
     */
    val nativeAdsEnabled = AtomicBoolean(nativeAdSessionState.get() == NativeAdsRemoteConfig.DISABLED)

    /**
     * NONE with no live activity; onCreate and hideBannerLayout set DEFAULT, showBannerLayout sets
     * BANNER. It picks what onCmpChanged replays and gates isAdActive.
     */
    internal var adHostMode = AdHost.NONE

    /**
     * onCreate/onDestroy must be paired: after two creates and one destroy the count is 1 and
     * nothing is torn down.
     */
    private var activityCount = 0
    /**
     * Paired the same way by showBannerLayout and hideBannerLayout.
     */
    private var bannerLayoutCount = 0
    /**
     * Weak, so a destroyed activity or detached view is not kept alive; get() can then return
     * null, and onCmpChanged returns without replaying.
     */
    private var currentActivity: Reference<Activity>? = null
    private var bannerLayout: Reference<ViewGroup>? = null

    /**
     * trackLtv skips its stored-total update while this is null; onDestroy clears it.
     */
    var ltvTracker: w? = null
    var adListener: AdEventListener = io.valnetra.c()
    /**
     * trackLtv casts it to CountryRadiosApplication for its analytics step.
     */
    var appInstance: MainApplication? = null

    /** The application's names for the lifetime-value tracker and itself. */
    var adEventTracker: w?
        get() = ltvTracker
        set(value) { ltvTracker = value }
    var application: MainApplication?
        get() = appInstance
        set(value) { appInstance = value }

    /** Set by the application with the rest of the ads' wiring. */
    var applicationCallback: Any? = null
    /**
     * Passed only to the interstitial manager.
     */
    private val executor = com.google.android.material.shape.e(18)
    /**
     * Shared by both banner managers.
     */
    private val performanceLogger = com.google.firebase.perf.logging.b()
    /**
     * Passed only to the app-open manager.
     */
    private val heartbeatProvider = com.google.firebase.heartbeatinfo.e()

    // Skips the fetch when the last one happened less than 16 minutes ago
    @JvmStatic
    fun fetchRemoteConfigIfStale() {
        // Compared with the current time in milliseconds: 900,000 ms elapsed is within 960,000, so
        // current values are re-applied without a fetch; 1,000,000 ms starts a fetch.
        val ts = remoteConfig.d().b
        if (System.currentTimeMillis() - ts <= 960_000L) {
            Timber.d("FirebaseRemoteConfig last fetch call was ${ts / 1000} seconds ago, ignoring fetch")
            adUseCase.refreshRemoteConfig()
            updateAppOpenSettings()
            updateNativeAdsSession()
            return
        }
        // Until the completion listener runs, the three refreshes below have not run, and callers
        // keep the settings applied earlier.
        remoteConfig.a()
            .addOnCompleteListener {
                adUseCase.refreshRemoteConfig()
                updateAppOpenSettings()
                updateNativeAdsSession()
            }
    }

    /** At the start, once the application has set the fields above: the remote settings. */
    @JvmStatic
    fun initialize() = fetchRemoteConfigIfStale()

    /** After a purchase: the ads that are loaded or showing are dropped. */
    @Synchronized
    @JvmStatic
    fun onPurchased() {
        // The managers stay referenced, so a later initAds reuses them instead of building new
        // ones.
        interstitialManager?.reset()
        bannerManager?.reset()
        fallbackBannerManager?.reset()
        appOpenManager?.apply { synchronized(this) { isEnabled = false } }
    }

    // region App Open related Logic

    @JvmStatic
    fun showAppOpenAd(activity: Activity, isWarmStart: Boolean): Boolean {
        // Without an active ad host or with consent still pending, the method returns false
        // without touching the manager.
        if (isAdActive() && !needsConsent) {
            appOpenManager?.apply {
                // Holding the manager's lock makes these state checks and transitions one step
                // relative to onDestroy and onPurchased, which take the same lock. IDLE and
                // LOADING fall out of the when and return false.
                synchronized(this) {
                    if (!isEnabled) {
                        Timber.d("Component disabled, ignoring show() request")
                        return false
                    }
                    when (state) {
                        OpenAdState.IDLE -> {}

                        OpenAdState.LOADING -> {}

                        OpenAdState.ALREADY_SHOWED_DURING_LIFECYCLE -> {
                            // A restart needs both remote flags, at least three restart attempts
                            // and a recorded request time.
                            if (!parameters.isEnabledShowOnResume || !parameters.multipleAds) return false
                            if (restartAttempts < 3) return false
                            if (lastRequestTime == 0L) return false

                            val newRequestTime = System.currentTimeMillis()
                            val diff = newRequestTime - lastRequestTime
                            // With 45 minutes since the last request this returns false; with 61
                            // minutes the manager goes back to IDLE, its attempts reset and a load
                            // starts.
                            if (diff < TimeUnit.HOURS.toMillis(1)) {
                                return false // wait a little longer
                            }

                            // Enough time has passed since last request time, reschedule another request
                            state = OpenAdState.IDLE
                            restartAttempts = 0
                            loadAd()
                            // Even after restarting, this call shows nothing; a later call finds
                            // the new ad.
                            return false
                        }

                        OpenAdState.LOADED -> {
                            // The spacing check applies only to warm starts with show-on-resume
                            // enabled; cold starts go straight to the ad holder.
                            if (isWarmStart && parameters.isEnabledShowOnResume && showOnResume) {
                                if (!parameters.multipleAds) return false

                                // Latest of the last AppOpen ad dismissal and, if enabled, the helper's own timestamp
                                val prefs = preferencesHelper.b_4 as SharedPreferences?
                                var lastDismissalTs = -1L
                                if (prefs != null) {
                                    lastDismissalTs = prefs.getLong(
                                        (preferencesHelper.a as Resources)
                                            .getString(R.string.pref_key_other_last_app_open_dismissed),
                                        -1L,
                                    )
                                }
                                if (showOnResume) {
                                    lastDismissalTs = max(lastDismissalTs, preferencesHelper.p())
                                }
                                // With a 10-minute spacing, a dismissal 7 minutes ago gives 7 < 10
                                // and blocks the ad; -1 makes the elapsed time huge and lets it
                                // through, and 0 skips the check.
                                if (lastDismissalTs != 0L &&
                                    (System.currentTimeMillis() - lastDismissalTs) / 60_000L <
                                    parameters.minutesBetweenBackgroundAds
                                ) {
                                    Timber.d("Can't show app open, X minutes haven't passed yet")
                                    return false
                                }
                            }
                            // A LOADED state with no holder still returns false.
                            val adHolder = currentAdHolder ?: return false
                            Timber.d("About to show AppOpen ad for activity=$activity")
                            // The result is the holder's show result; the callback returns the
                            // manager to IDLE and requests the next ad.
                            return adHolder.show(activity) {
                                state = OpenAdState.IDLE
                                loadAd()
                            }
                        }

                        OpenAdState.ALREADY_SHOWING_AN_AD -> return false

                        OpenAdState.DISABLED -> return false
                    }
                }
            }
        }
        return false
    }

    @JvmStatic
    fun updateAppOpenSettings() {
        // Does nothing until initAds has built the app-open manager.
        appOpenManager?.apply {
            val appOpenEnabled = AdManager.remoteConfig.h_3.d("APP_OPEN_ADS_ENABLED")
                .let {
                    // Only values whose b is 1 or 2 are read with a(); any other b gives the
                    // default true. The same pattern, with its own default, is used for every flag
                    // below.
                    when (it.b) {
                        1, 2 -> it.a()
                        else -> true
                    }
                }
            val appOpenParams = AdManager.remoteConfig.f("APP_OPEN_PARAMS").let {
                // Each key falls back on its own, so {"app_open_multiple":true} gives splash
                // session 2, resume disabled, resume session 2, multiple ads on and 10 minutes;
                // text that is not JSON gives DEFAULT.
                runCatching {
                    val obj = JSONObject(it)
                    AppOpenRemoteParameters(
                        showOnSplashAfterSession = obj.runCatching { getInt("app_open_splash_session") }.getOrDefault(2),
                        isEnabledShowOnResume = obj.runCatching { getBoolean("enable_show_from_background") }.getOrDefault(false),
                        showOnResumeAfterSession = obj.runCatching { getInt("app_open_from_background_session") }.getOrDefault(2),
                        multipleAds = obj.runCatching { getBoolean("app_open_multiple") }.getOrDefault(false),
                        minutesBetweenBackgroundAds = obj.runCatching { getInt("minutes_between_background_ads") }.getOrDefault(10),
                    )
                }.getOrDefault(AppOpenRemoteParameters.DEFAULT)
            }
            isEnabled = appOpenEnabled
            this.parameters = appOpenParams
        }
    }

    @JvmStatic
    fun updateNativeAdsSession() {
        val nativeAdSession = remoteConfig.h_3.d("SHOW_NATIVE_ADS_SESSION")
            .let {
                when (it.b) {
                    // A value that is not a number, such as "abc", fails toInt inside runCatching
                    // and gives ENABLED.
                    1, 2 -> Result.runCatching { NativeAdsRemoteConfig(it.c().toInt()) }.getOrDefault(NativeAdsRemoteConfig.ENABLED)
                    else -> NativeAdsRemoteConfig.ENABLED
                }
            }
        nativeAdSessionState.set(nativeAdSession)
        // GlobalScope is tied to no lifecycle, and the flag changes only after this method has
        // returned.
        GlobalScope.launch(Dispatchers.IO) {
            nativeAdsEnabled.set(nativeAdSession == NativeAdsRemoteConfig.DISABLED)
        }
    }

    // endregion

    // region Mediation & Safeguards for different life-cycles and banner-layout and passage to non-premium etc..

    @Synchronized
    fun onCmpChanged() {
        // Acts only while consent is pending; once a call has cleared needsConsent, later calls
        // return here.
        if (!needsConsent) {
            Timber.d("AdManager onCmpChanged(), was already initialized before")
            return
        }
        val hasConsent = MainApplication.instance.consentManager.consentInformation().canRequestAds()
        // Without consent the flag stays true and the references are kept, so a later call can
        // still replay the setup.
        needsConsent = !hasConsent
        if (hasConsent) {
            Timber.d("AdManager onCmpChanged(), executing late init")
            // If the activity was already collected, consent is recorded but nothing is set up and
            // the references are not cleared.
            val activity = currentActivity?.get() ?: return
            when (adHostMode) {
                AdHost.NONE -> {}
                AdHost.DEFAULT -> {
                    initAds(activity)
                }
                AdHost.BANNER -> {
                    // The layout is read before initAds so the banner can be shown in the same
                    // view that showBannerLayout recorded.
                    val b = bannerLayout?.get()
                    initAds(activity)
                    preloadAndShowBanner(activity, b)
                    updateNativeAdsSession()
                }
            }
            // Clearing the references makes the replay happen once.
            currentActivity?.clear()
            currentActivity = null
            bannerLayout?.clear()
            bannerLayout = null
        }
    }

    @Synchronized
    fun onCreate(activity: Activity) {
        // Counted even without consent, so it stays paired with onDestroy.
        activityCount++
        adHostMode = AdHost.DEFAULT
        this.currentActivity = WeakReference(activity)
        this.bannerLayout = null
        if (needsConsent) {
            Timber.d("AdManager.onCreate(), we need user consent")
            return
        }
        Timber.d("AdManager.onCreate(), we have consent")
        initAds(activity)
    }

    /**
     * Not synchronized itself; it runs under the object's lock from onCreate and onCmpChanged.
     * Each manager is built only when null, so repeated calls reuse existing ones.
     */
    fun initAds(activity: Activity) {
        if (!mobileAdsInitialized) {
            mobileAdsInitialized = true
            val useCase = adUseCase
            val requestConfiguration = MobileAds.getRequestConfiguration().toBuilder()
            val app = useCase.hostContext
            // Test device ids are only read (once) on debuggable builds
            val testDeviceIds = if ((app.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                TestDeviceIds.deviceIds ?: synchronized(TestDeviceIds.instance) {
                    TestDeviceIds.deviceIds
                        ?: TestDeviceIds.getDeviceIds(app).also { TestDeviceIds.deviceIds = it }
                }
            } else {
                emptyList<Any?>()
            }
            // Entries that are not strings are dropped before they reach the request
            // configuration.
            MobileAds.setRequestConfiguration(requestConfiguration.setTestDeviceIds(testDeviceIds.filterIsInstance<String>()).build())
            MobileAds.initialize(app)
            MobileAds.setAppVolume(0f)
            MobileAds.setAppMuted(true)
        }

        if (interstitialManager == null) {
            val appOpenIsInterstitialAB = remoteConfig.h_3.d("ADS_APP_OPEN_IS_INTERSTITIAL").let {
                when (it.b) { 1, 2 -> it.a(); else -> true }
            }
            val waitForPremiumAB = remoteConfig.h_3.d("ADS_WAITING_FOR_PREMIUM").let {
                when (it.b) { 1, 2 -> it.a(); else -> true }
            }
            interstitialManager = InterstitialManager(
                waitForPremiumAB,
                appOpenIsInterstitialAB,
                adUseCase.interstitialFactory,
                executor,
                consentManager,
                ltvStore,
                this,
                adListener,
            )
        }
        // Cannot be null here because the block above assigns it; started goes back to false on
        // every call, and preloadAndShowBanner sets it to true.
        interstitialManager!!.apply { synchronized(this) { started = false } }

        initBannerManager()

        if (fallbackBannerManager == null) {
            fallbackBannerManager = BannerAdManager(
                adUseCase.mrecBannerFactory,
                performanceLogger,
                consentManager,
                this,
            )
        }

        if (legacyAdLoader == null) {
            legacyAdLoader =
                l(adUseCase.nativeFactory, this)
        }


        // An extra refresh runs only for plain activity hosts when isNetworkDisabled is true.
        if (adHostMode == AdHost.DEFAULT && isNetworkDisabled()) {
            fetchRemoteConfigIfStale()
            adUseCase.refreshRemoteConfig()
            updateNativeAdsSession()
        }

        val application = activity.application
        // Built once; the fetch afterwards makes its completion refresh configure the new manager,
        // and updateAppOpenSettings below applies current values at once either way.
        if (appOpenManager == null) {
            val appOpenIsInterstitialAB = remoteConfig.h_3.d("ADS_APP_OPEN_IS_INTERSTITIAL").let {
                when (it.b) { 1, 2 -> it.a(); else -> true }
            }
            val appOpenAvailability = MainApplication.instance.lottieNetworkClient
            appOpenManager = AppOpenManager(
                adUseCase.fastAppOpenLoader,
                appOpenIsInterstitialAB,
                consentManager,
                ltvStore,
                androidx.lifecycle.c0(appOpenAvailability, 11),
                application,
                this,
                heartbeatProvider,
            )
            fetchRemoteConfigIfStale()
        }
        updateAppOpenSettings()
    }

    @Synchronized
    fun onDestroy() {
        // Teardown starts when the count reaches zero or below; with two activities, the first
        // destroy leaves everything in place.
        activityCount--
        if (activityCount <= 0) {
            adHostMode = AdHost.NONE
            this.currentActivity?.clear()
            this.currentActivity = null
            this.bannerLayout?.clear()
            this.bannerLayout = null
            // Without consent no managers were built, so only the references are cleared.
            if (needsConsent) return

            interstitialManager?.reset()
            interstitialManager = null
            bannerManager?.destroyCurrentBanner()
            bannerManager = null
            collapsibleBannersEnabled = false
            appOpenManager?.apply {
                synchronized(this) {
                    isEnabled = false
                    // Passing null to removeCallbacksAndMessages removes every pending callback
                    // and message on that handler.
                    handler.removeCallbacksAndMessages(null)
                    currentAdHolder = null
                    state = OpenAdState.DISABLED
                }
            }
            // fallbackBannerManager and legacyAdLoader survive, and mobileAdsInitialized stays
            // true, so the next onCreate rebuilds only the cleared managers.
            appOpenManager = null
            ltvTracker = null
        }
    }

    @JvmStatic
    fun isNetworkDisabled() = !(h.g_3 as com.airbnb.lottie.network.c).z()

    /**
     * Two independent steps: the first adds the event to the stored total through the tracker, and
     * the second reports the stored total; the second runs even when the first is skipped.
     */
    fun trackLtv(adType: Int, paidEventData: PaidAdValue) {
        ltvTracker?.let { tracker ->
            if (paidEventData.valueMicros > 0L) { // Otherwise don't bother calculation
                val currencyCode = paidEventData.currencyCode
                // Amounts in other currencies are recorded to Crashlytics and never added to the
                // total.
                if (currencyCode != "USD") { // Don't convert & report a different currency
                    FirebaseCrashlytics.getInstance()
                        .recordException(IgnoredCurrencyException("Ignored currency code $currencyCode"))
                } else {
                    val store = tracker.c_3 as l
                    // In micros: a stored 1,500,000 plus an event of 250,000 gives 1,750,000.
                    val totalLtv = (store.b_4 as SharedPreferences)
                        .getLong("appgen.ads.analytics_ltv_usd", 0L) + paidEventData.valueMicros
                    val adSlotName = when (adType) {
                        1 -> "BANNER"
                        2 -> "INTERSTITIAL"
                        3 -> "NATIVE"
                        4 -> "APP_OPEN"
                        else -> "null"
                    }
                    Timber.tag("Ads")
                    Timber.d("Invoked analytics LTV use case $adSlotName (total=$totalLtv): $paidEventData")
                    val editor = (store.b_4 as SharedPreferences).edit()
                    editor.putLong("appgen.ads.analytics_ltv_usd", totalLtv)
                    // apply() updates the in-memory preferences at once and writes to disk in the
                    // background, so later reads see the new total.
                    editor.apply()
                    val analyticsLogger = tracker.b_4 as AnalyticsLogger
                    org.jsoup.helper.b.b("USER_LTV", totalLtv.toString(), analyticsLogger.providers)
                }
            }
        }

        appInstance?.let { app ->
            val application = app as CountryRadiosApplication
            // Failures while reading the total or getting the analytics object are recorded rather
            // than thrown; a failure inside the launched coroutine is outside this runCatching.
            kotlin.runCatching {
                val totalLTV = (ltvStore.b_4 as SharedPreferences).getLong("appgen.ads.analytics_ltv_usd", 0L)
                val facebookAnalytics = application.getFacebookAnalytics()
                GlobalScope.launch(Dispatchers.IO) {
                    facebookAnalytics.logTotalLtv(totalLTV)
                }
            }.exceptionOrNull()?.also { FirebaseCrashlytics.getInstance().recordException(it) }
        }
    }

    @Synchronized
    fun showBannerLayout(bannerLayout: FrameLayout?, activity: Activity) {
        // Counted even without consent, so it stays paired with hideBannerLayout.
        bannerLayoutCount++
        adHostMode = AdHost.BANNER
        this.currentActivity = WeakReference(activity)
        this.bannerLayout = WeakReference(bannerLayout)
        if (needsConsent) {
            // Without consent the layout is hidden, except when isNetworkDisabled is true, which
            // leaves its visibility unchanged.
            if (isNetworkDisabled()) return
            bannerLayout?.visibility = View.GONE
            return
        }
        preloadAndShowBanner(activity, bannerLayout)
    }

    @JvmStatic
    fun preloadAndShowBanner(activity: Activity, bannerLayout: ViewGroup?) {
        if (adHostMode == AdHost.BANNER && isNetworkDisabled()) {
            interstitialManager?.apply {
                synchronized(this) {
                    this.activity = activity
                    started = true
                    loadState = InterAdState.NOT_LOADED
                    // Only preload once the "time to first interstitial" has passed
                    if (!canShowFirst(System.currentTimeMillis())) {
                        Timber.d("Ignoring preload request. User hasn't reached condition \"time to first interstitial\"")
                    } else {
                        reloadAll(false)
                    }
                }
            }
            bannerLayout?.apply {
                visibility = View.VISIBLE
                // A null layout or an unbuilt banner manager leaves the banner unshown.
                bannerManager?.show(activity, this)
            }

            fetchRemoteConfigIfStale()
        } else {
            bannerLayout?.visibility = View.GONE
        }
    }

    @Synchronized
    fun hideBannerLayout() {
        bannerLayoutCount--
        if (bannerLayoutCount <= 0) {
            // Goes back to DEFAULT, not NONE, because the activity count is tracked separately.
            adHostMode = AdHost.DEFAULT
            if (needsConsent) return

            interstitialManager?.apply {
                synchronized(this) {
                    handler.removeCallbacksAndMessages(null)
                    loadState = InterAdState.NOT_LOADED
                    started = false
                }
            }
            bannerManager?.apply {
                synchronized(this) {
                    isEnabled = false
                    cancelPendingCallbacks()
                    currentIndex = 0
                    destroyCurrentBanner()
                }
            }
            if (needsConsent) return

            // The rebuild is considered only when the use case allows collapsible banners. For
            // example, a remote flag now true with a manager built from the plain factory discards
            // that manager and rebuilds it.
            if (adUseCase.collapsibleBannersEnabled) {
                val collapsibleFlag = remoteConfig.h_3.d("USE_COLLAPSIBLE_BANNERS").let {
                    when (it.b) { 1, 2 -> it.a(); else -> false }
                }
                if (collapsibleFlag != collapsibleBannersEnabled) {
                    bannerManager?.destroyCurrentBanner()
                    bannerManager = null
                    // Reset so initBannerManager recomputes it from both conditions.
                    collapsibleBannersEnabled = false
                    initBannerManager()
                }
            }
        }
    }

    /**
     * Uses the collapsible factory only when both the remote flag and the use case allow it, and
     * records which factory was chosen. New or reused, the manager ends with isEnabled set to
     * false.
     */
    fun initBannerManager() {
        if (bannerManager == null) {
            val collapsibleFlag = remoteConfig.h_3.d("USE_COLLAPSIBLE_BANNERS").let {
                when (it.b) {
                    1, 2 -> it.a()
                    else -> false
                }
            }
            val factoryManager =
                if (collapsibleFlag && adUseCase.collapsibleBannersEnabled) {
                    collapsibleBannersEnabled = true
                    adUseCase.collapsibleBannerFactory
                } else {
                    collapsibleBannersEnabled = false
                    adUseCase.bannerFactory
                }
            bannerManager = BannerAdManager(
                factoryManager,
                performanceLogger,
                consentManager,
                this,
            )
        }
        bannerManager!!.apply { synchronized(this) { isEnabled = false } }
    }

    @JvmStatic
    fun isAdActive() = when {
        isNetworkDisabled() && adHostMode != AdHost.NONE -> true
        else -> false
    }

    @JvmStatic
    fun isAdActivity(activity: Activity?) = when (activity) {
        is AdActivity, is AudienceNetworkActivity,
        is InMobiAdActivity, is AdUnitActivity, is AppLovinFullscreenActivity,
        is TTFullScreenVideoActivity, is InneractiveFullscreenAdActivity,
        is InneractiveRichMediaVideoPlayerActivityCore,
        is POBFullScreenActivity, is POBVideoPlayerActivity, is MBCommonActivity,
        is VungleActivity, is com.tappx.sdk.android.AdActivity, is InterstitialAdActivity,
        is VideoAdActivity, is MraidInterstitialActivity, is VastInterstitialActivity,
        is CriteoInterstitialActivity, is MraidExpandedActivity, is ApsInterstitialActivity,
        is DTBInterstitialActivity,
        -> true
        else -> false
    }

    // endregion
}

/**
 * The current ad host. The last caller sets it: onCreate, showBannerLayout, hideBannerLayout or
 * onDestroy.
 */
internal enum class AdHost {
    NONE, DEFAULT, BANNER
}
