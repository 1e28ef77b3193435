/*
 * Runs the SDK start-up as one suspending sequence and returns either a fully wired CXSdkContext
 * or a failure. The public initialize switches to the application context and resolves the device
 * and app info providers. It then hands off to the private initialize, which fetches the remote
 * config first because every later step reads its fields. After that it builds the clock,
 * telemetry, event, crash, metrics, win/loss and privacy pieces, initializes the adapters, and
 * sets up optional services that are enabled only by config endpoints. createAdFactories then
 * wires the shared trackers into the four ad manager factories, and the result is packed into the
 * returned context.
 */
package io.cloudx.sdk.internal.initialization

import android.content.Context
import io.cloudx.sdk.CloudXErrorCode
import io.cloudx.sdk.CloudXLogLevel
import io.cloudx.sdk.CloudXLogger
import io.cloudx.sdk.internal.CXLogger
import io.cloudx.sdk.internal.CXSdkContext
import io.cloudx.sdk.internal.LogcatHandler
import io.cloudx.sdk.internal.ads.AdLoader
import io.cloudx.sdk.internal.ads.banner.BannerManagerFactory
import io.cloudx.sdk.internal.ads.fullscreen.interstitial.InterstitialManagerFactory
import io.cloudx.sdk.internal.ads.fullscreen.rewarded.RewardedManagerFactory
import io.cloudx.sdk.internal.ads.nativead.NativeManagerFactory
import io.cloudx.sdk.internal.advertisingid.AdvertisingIdProvider
import io.cloudx.sdk.internal.appinfo.AppInfoProvider
import io.cloudx.sdk.internal.appinfo.InstallSourceProvider
import io.cloudx.sdk.internal.appsetid.AppSetIdProvider
import io.cloudx.sdk.internal.arbiter.ArbiterApi
import io.cloudx.sdk.internal.arbiter.ArbiterRequestProvider
import io.cloudx.sdk.internal.arbiter.ArbiterService
import io.cloudx.sdk.internal.bid.AdapterBidRequestExtrasCollector
import io.cloudx.sdk.internal.bid.BidSignalsProvider
import io.cloudx.sdk.internal.buildinfo.VirtualDeviceDetector
import io.cloudx.sdk.internal.config.Config
import io.cloudx.sdk.internal.config.ConfigApi
import io.cloudx.sdk.internal.config.createConfigRequest
import io.cloudx.sdk.internal.deviceinfo.DeviceInfoProvider
import io.cloudx.sdk.internal.httpclient.CloudXHttpClient
import io.cloudx.sdk.internal.ilrd.IlrdService
import io.cloudx.sdk.internal.ilrd.IlrdTracker
import io.cloudx.sdk.internal.ilrd.IlrdTrackerApiImpl
import io.cloudx.sdk.internal.ilrd.provider.ApplovinIlrd
import io.cloudx.sdk.internal.ilrd.provider.IlrdProvider
import io.cloudx.sdk.internal.ilrd.provider.LevelPlayIlrd
import io.cloudx.sdk.internal.nefta.CXNeftaApi
import io.cloudx.sdk.internal.nefta.CXNeftaRequestProvider
import io.cloudx.sdk.internal.nefta.CXNeftaService
import io.cloudx.sdk.internal.nefta.CXNeftaStateRepository
import io.cloudx.sdk.internal.privacy.AdapterPrivacyForwarder
import io.cloudx.sdk.internal.privacy.PrivacyService
import io.cloudx.sdk.internal.remotelog.RemoteLogHandler
import io.cloudx.sdk.internal.state.SessionIdProvider
import io.cloudx.sdk.internal.store.CXPendingEventStore
import io.cloudx.sdk.internal.telemetry.CrashTelemetryApi
import io.cloudx.sdk.internal.telemetry.CrashTelemetryTracker
import io.cloudx.sdk.internal.telemetry.EventTelemetryApi
import io.cloudx.sdk.internal.telemetry.EventTelemetryEndpoints
import io.cloudx.sdk.internal.telemetry.EventTelemetryTracker
import io.cloudx.sdk.internal.telemetry.MetricsTelemetryApi
import io.cloudx.sdk.internal.telemetry.MetricsTelemetryTracker
import io.cloudx.sdk.internal.telemetry.PendingTelemetryEvent
import io.cloudx.sdk.internal.telemetry.RemoteLogTelemetryApi
import io.cloudx.sdk.internal.telemetry.RemoteLogTelemetryTracker
import io.cloudx.sdk.internal.telemetry.TelemetryMetricsCollector
import io.cloudx.sdk.internal.telemetry.TelemetrySdkContext
import io.cloudx.sdk.internal.testing.CXDebugConfig
import io.cloudx.sdk.internal.time.TrustedClock
import io.cloudx.sdk.internal.tracker.EventTracker
import io.cloudx.sdk.internal.tracker.EventTrackerApi
import io.cloudx.sdk.internal.tracker.PayloadBuilder
import io.cloudx.sdk.internal.tracker.SessionMetricsTracker
import io.cloudx.sdk.internal.tracker.TrackingFieldResolver
import io.cloudx.sdk.internal.tracker.bulk.EventAM
import io.cloudx.sdk.internal.tracker.bulk.EventTrackerBulkApi
import io.cloudx.sdk.internal.tracker.crash.CrashReportingService
import io.cloudx.sdk.internal.tracker.crash.CrashTracker
import io.cloudx.sdk.internal.tracker.metrics.MetricsCollector
import io.cloudx.sdk.internal.tracker.metrics.MetricsTracker
import io.cloudx.sdk.internal.tracker.winloss.WinLossTracker
import io.cloudx.sdk.internal.util.CXResult
import io.cloudx.sdk.internal.util.toFailure
import io.cloudx.sdk.internal.util.toSuccess
import io.cloudx.sdk.internal.wire.v2.SDKBlockProvider
import java.io.File
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * Orchestrates the full SDK initialization sequence: fetches the remote config, sets up
 * tracking and telemetry, forwards privacy settings, initializes the adapters and builds
 * the ad manager factories that make up the [CXSdkContext].
 */
class InitializationService(
    private val adapterService: AdapterInitializerService = AdapterInitializerService()
) {

    /**
     * Tags every log line from this class with the component name so its messages can be told
     * apart in shared handlers.
     */
    private val logger = CXLogger.forComponent("InitializationService")

    /**
     * Data class grouping all 4 ad manager factories created during initialization.
     */
    data class AdManagerFactories(
        val banner: BannerManagerFactory,
        val interstitial: InterstitialManagerFactory,
        val rewarded: RewardedManagerFactory,
        val native: NativeManagerFactory
    )

    /**
     * Public entry point. It resolves the providers from the application context, so every service
     * built later receives the app-wide context instead of whatever context the caller passed.
     */
    suspend fun initialize(
        context: Context,
        appKey: String,
        pluginVersion: String? = null,
    ): CXResult<CXSdkContext> {
        // Every object constructed below, including the providers, is given this application
        // context.
        val appContext = context.applicationContext
        // Delegates to the private overload, which exposes the providers as parameters while
        // keeping one code path for the actual work.
        return initialize(
            appContext = appContext,
            deviceInfoProvider = DeviceInfoProvider.instance(appContext),
            appInfoProvider = AppInfoProvider.instance(appContext),
            appKey = appKey,
            pluginVersion = pluginVersion,
        )
    }

    /**
     * Steps run strictly in order. The config must succeed before anything else is built. Trackers
     * are created and attached before adapter init so adapters can report metrics. There are two
     * early exits: config failure, which returns before any tracker or handler exists, and adapter
     * failure, which undoes the privacy listener and log handlers. Every other path ends in a
     * success result.
     */
    @Suppress("LongMethod", "CyclomaticComplexMethod")
    private suspend fun initialize(
        appContext: Context,
        deviceInfoProvider: DeviceInfoProvider,
        appInfoProvider: AppInfoProvider,
        appKey: String,
        pluginVersion: String? = null,
    ): CXResult<CXSdkContext> {

        // 0. Reset log handlers
        CXLogger.resetHandlers()

        // Logged after resetHandlers, so only the handlers present after the reset receive this
        // line; a remote log handler is added only later.
        logger.i("Starting SDK initialization with appKey: $appKey")

        // 0.5. Privacy
        val privacyService = PrivacyService(context = appContext)

        // 1. Config HTTP call
        val sessionId = SessionIdProvider.newSessionId()
        // Read once here so that both the config request and the later test-mode log line see the
        // same value.
        val isForceTestMode = CXDebugConfig.forceTestMode

        // The request carries the fresh sessionId and the privacy service, so consent state is
        // included from the very first network call.
        val configResult = ConfigApi(appContext)
            .fetchConfig(
                appKey = appKey,
                configRequest = createConfigRequest(
                    appContext = appContext,
                    sessionId = sessionId,
                    isForceTestMode = isForceTestMode,
                    sdkVersion = pluginVersion,
                    privacyService = privacyService,
                )
            )

        // Any config failure stops initialization here, before trackers, handlers or adapters are
        // touched.
        if (configResult is CXResult.Failure) {
            // SDK_DISABLED only adds a warning log. The error is returned the same way as every
            // other failure code.
            if (configResult.error.code == CloudXErrorCode.SDK_DISABLED) {
                logger.w("SDK disabled by server via traffic control (0%). No ads this session.")
            }
            // Re-wraps the same error so the return type matches CXResult<CXSdkContext> rather
            // than the config result's type.
            return configResult.error.toFailure()
        }

        // Reached only when the result is not a Failure, which the check above guarantees.
        val config = configResult.requireSuccess()

        // 1a. Trusted clock — recreate from server time
        val trustedClock = TrustedClock()
        // serverTimeMs is nullable. When it is present, the clock is synced to server time. When
        // it is absent, the unsynced clock is still passed to every telemetry tracker below.
        val configServerTimeMs = config.serverTimeMs
        if (configServerTimeMs != null) {
            trustedClock.sync(configServerTimeMs)
        } else {
            // Only a warning is logged; initialization continues without a synced clock.
            logger.w("TrustedClock not synced: init response missing serverTimeMs")
        }

        // 1b. Apply debug logging from deviceConfig flag
        if (config.deviceConfig.debug) {
            // Only raises the Logcat threshold to VERBOSE when the flag is true. A false flag
            // leaves the current level unchanged.
            LogcatHandler.setMinLevel(CloudXLogLevel.VERBOSE)
            logger.d("Debug logging enabled via deviceConfig")
        }

        // 1c. Apply test mode from deviceConfig flag
        val testMode = config.deviceConfig.test
        // Any non-zero value counts as test mode. For example, test=2 gives isTest=true and only
        // test=0 gives false. isTest is later passed to adapter initialization.
        val isTest = testMode != 0
        if (isTest) {
            logger.d("Test mode enabled via deviceConfig (test=$testMode, forceTestMode=$isForceTestMode)")
        }

        // 2. Resolve device info
        val deviceInfo = deviceInfoProvider.getDeviceInfo()
        // One resolver instance is shared by the payload builder, event tracker, win/loss tracker
        // and all ad factories. The device type fields depend only on isTablet. bundleId is passed
        // as a lambda, so the package name is read whenever the resolver invokes it, not here.
        val trackingFieldResolver = TrackingFieldResolver(
            sessionId = sessionId,
            sdkVersion = "4.1.1",
            sdkPlugin = pluginVersion,
            deviceContaType = if (deviceInfo.isTablet) "tablet" else "phone",
            deviceContaTypeId = if (deviceInfo.isTablet) 5 else 4,
            appMarketURL = "",
            bundleId = { appInfoProvider.effectivePackageName() },
            trackerConfig = config.trackers,
            remoteUrls = config.rawJson,
        )

        // 2a. Build TelemetrySdkContext — advertising ID, app set ID and install
        // source lookups run concurrently.
        val telemetrySdkContext = coroutineScope {
            // The three async lookups run as children of coroutineScope. The scope returns only
            // after all of them finish, and if one throws, the others are cancelled and the
            // exception propagates out of initialize.
            val advertisingIdDeferred = async {
                AdvertisingIdProvider.instance(appContext)
                    .getAdvertisingId().advertisingId
            }
            // Started concurrently with the advertising ID lookup; its result is awaited only
            // inside TelemetrySdkContext.create.
            val appSetIdDeferred = async { AppSetIdProvider.instance(appContext).getAppSetId() }
            val installSourceDeferred = async {
                InstallSourceProvider.instance(appContext).getInstallerPackage()
            }
            // getAppInfo and isVirtualDevice run on the calling coroutine while the async lookups
            // are in flight. The awaits are evaluated in argument order, so total wait time is
            // about that of the slowest lookup.
            TelemetrySdkContext.create(
                appInfo = appInfoProvider.getAppInfo(),
                deviceInfo = deviceInfo,
                advertisingId = advertisingIdDeferred.await(),
                sdkVersion = "4.1.1",
                sdkPlugin = pluginVersion,
                appSetId = appSetIdDeferred.await(),
                isVirtualDevice = VirtualDeviceDetector.isVirtualDevice(),
                installSource = installSourceDeferred.await(),
            )
        }
        // 2b. Telemetry
        val telemetryConfig = config.telemetryEventsConfig
        // Shared by the event, metrics, crash and remote-log telemetry trackers, and by the bid
        // signals provider.
        val configPayload = config.configPayload
        // Endpoints are derived from the whole config rather than from a single URL field.
        val endpoints = EventTelemetryEndpoints.create(config)
        // Failed telemetry events are persisted as JSON lines in filesDir and capped at the
        // configured byte size. The retry delay is converted from seconds to milliseconds; for
        // example, a base delay of 2 seconds becomes 2000 ms.
        val telemetry = EventTelemetryTracker(
            sdkContext = telemetrySdkContext,
            configPayload = configPayload,
            endpoints = endpoints,
            api = EventTelemetryApi(
                context = appContext,
                appKey = appKey,
                maxRetries = telemetryConfig.maxRetries,
                retryBaseDelayMs = (telemetryConfig.retryBaseDelaySeconds * 1000).toLong(),
            ),
            pendingCache = CXPendingEventStore(
                file = File(appContext.filesDir, "cloudx_pending_telemetry_events.jsonl"),
                serialize = PendingTelemetryEvent::toJsonLine,
                deserialize = { PendingTelemetryEvent.fromJsonLine(it) },
                maxStoreSizeBytes = telemetryConfig.maxPendingStoreSizeBytes,
            ),
            trustedClock = trustedClock,
            oncePerAuctionEvents = telemetryConfig.oncePerAuctionEvents,
        )

        // Session-scoped metrics store.
        val sessionMetricsTracker = SessionMetricsTracker()

        // 3. Event tracking — disk-backed tracker; pending events are retried at init

        // Build the payload builder (shared by the event, crash and metrics trackers)
        val payloadBuilder = PayloadBuilder.create(appContext, config.country, trackingFieldResolver)
        // One endpoint feeds both the single-event API and the bulk API below.
        val endpoint = config.trackingEndpointUrl
        val api = EventTrackerApi(appContext, endpoint)
        // The bulk API uses the tracking endpoint with "/bulk" appended. The same instance is
        // later shared with MetricsTracker.
        val bulkApi = EventTrackerBulkApi(appContext, endpoint + "/bulk")
        // Unlike the telemetry store, this store is given no maxStoreSizeBytes, so it uses
        // whatever limit CXPendingEventStore applies by default.
        val eventTrackingCache = CXPendingEventStore(
            file = File(appContext.filesDir, "cloudx_pending_tracking.jsonl"),
            serialize = EventAM::toJsonLine,
            deserialize = EventAM.Companion::fromJsonLine,
        )

        // The event tracker combines the resolver and payload builder with both APIs. Events that
        // cannot be sent go to the pending file for a later retry.
        val eventTracker = EventTracker(
            accountId = config.accountId,
            trackingFieldResolver = trackingFieldResolver,
            payloadBuilder = payloadBuilder,
            api = api,
            bulkApi = bulkApi,
            pendingCache = eventTrackingCache,
        )

        // Pending events from earlier sessions are retried before trackSdkInit is called, so
        // persisted events reach the tracker ahead of this session's init event.
        eventTracker.retryPendingEvents()

        // Retry any previously failed telemetry events
        telemetry.retryPendingEvents()
        // SDK init tracking event
        eventTracker.trackSdkInit()
        // Init telemetry event
        telemetry.trackInit()

        // 3b. Crash tracking
        val crashTracker = CrashTracker.create(appContext, config.accountId, eventTracker, payloadBuilder)
        // Crash telemetry reports to its own endpoint from config, separate from the event-based
        // CrashTracker.
        val crashTelemetryTracker = CrashTelemetryTracker.create(
            context = appContext,
            sdkContext = telemetrySdkContext,
            configPayload = config.configPayload,
            sdkCrashEndpointUrl = config.sdkCrashEndpointUrl,
            api = CrashTelemetryApi(appContext, appKey),
            trustedClock = trustedClock,
        )
        // Combines both crash paths, so one handler feeds the event tracker and the telemetry
        // tracker together.
        val crashReportingService = CrashReportingService(crashTracker, crashTelemetryTracker)
        // The handler is registered before adapters are initialized, so crashes during the
        // remaining steps are covered by it.
        crashReportingService.registerSdkCrashHandler()
        // Sends any crash already pending, after the handler for this session is in place.
        crashReportingService.sendPendingCrash()

        // 4. Session metrics (real metrics tracker)
        val metricsTracker = MetricsTracker(
            accountId = config.accountId,
            metricsConfig = config.metrics,
            payloadBuilder = payloadBuilder,
            bulkApi = bulkApi,
        )
        // MetricsCollector is a process-wide singleton. Attaching the tracker here lets code that
        // reports through the collector reach this session's tracker.
        MetricsCollector.instance.attachTracker(metricsTracker)

        // 4b. Telemetry metrics (periodic SDK telemetry batch metrics)
        val metricsTelemetryEndpoint = config.sdkMetricsEndpointUrl
        val metricsTelemetryApi =
            MetricsTelemetryApi(appContext, appKey)
        // Batches periodic telemetry metrics to the SDK metrics endpoint, sharing the same clock
        // and sdk context as event telemetry.
        val metricsTelemetryTracker = MetricsTelemetryTracker(
            sdkContext = telemetrySdkContext,
            configPayload = configPayload,
            endpoint = metricsTelemetryEndpoint,
            api = metricsTelemetryApi,
            telemetryMetricsConfig = config.telemetryMetricsConfig,
            trustedClock = trustedClock,
        )
        // Attached to a singleton, like the metrics tracker above. This tracker is also handed to
        // the privacy forwarder, adapter init, bid extras collection and the ad factories.
        TelemetryMetricsCollector.instance.attachTracker(metricsTelemetryTracker)

        // 4c. Remote logging — optional, enabled when both config and endpoint are present
        val remoteLogEndpoint = config.sdkLogEndpointUrl
        // Both values must be non-null; if either is missing, no remote log handler is added.
        if (config.remoteLogConfig != null && remoteLogEndpoint != null) {
            val remoteLogTelemetryApi =
                RemoteLogTelemetryApi(appContext, appKey)
            val remoteLogTelemetryTracker = RemoteLogTelemetryTracker(
                sdkContext = telemetrySdkContext,
                configPayload = config.configPayload,
                endpoint = remoteLogEndpoint,
                api = remoteLogTelemetryApi,
                telemetryLogsConfig = config.telemetryLogsConfig,
                trustedClock = trustedClock,
            )
            // Adds the handler after the earlier resetHandlers call. It is removed again by
            // resetHandlers if adapter initialization fails.
            CXLogger.addHandler(RemoteLogHandler(config.remoteLogConfig, remoteLogTelemetryTracker))
        }

        // 4d. WinLoss tracking
        val winLossCache = CXPendingEventStore<String>(
            file = File(appContext.filesDir, "cloudx_pending_winloss.jsonl"),
            serialize = { it },
            deserialize = { it },
        )
        // Win/loss events are stored as raw strings, since the serializer and deserializer are
        // identity functions. The tracker takes its endpoint and payload shape from config.
        val winLossTracker = WinLossTracker.create(
            context = appContext,
            appKey = appKey,
            winLossEndpoint = config.winLossEndpointUrl,
            notificationPayloadConfig = config.winLossNotificationPayloadConfig,
            trackingFieldResolver = trackingFieldResolver,
            pendingCache = winLossCache,
        )
        // Flushes events persisted in an earlier session before any new auction can add more.
        winLossTracker.sendPendingEvents()

        // 4d. Delete legacy database file if it exists
        val legacyDb = appContext.getDatabasePath("cloudx")
        // Sidecar files are deleted only when the main database file exists. File.delete returns
        // false rather than throwing for a missing file, so absent sidecars are harmless.
        if (legacyDb.exists()) {
            // The return value is ignored, so a failed delete does not affect initialization.
            legacyDb.delete()
            // Also remove the SHM/WAL/journal sidecar files
            File(legacyDb.path + "-shm").delete()
            // The sidecar names are the database path with a suffix appended.
            File(legacyDb.path + "-wal").delete()
            File(legacyDb.path + "-journal").delete()
        }

        // 5. Push persisted consent to all adapters before adapter init.
        val adapterPrivacyForwarder = AdapterPrivacyForwarder(
            context = appContext,
            telemetry = metricsTelemetryTracker,
        )
        // Listening starts first, so consent changes made while the initial push and adapter init
        // are running are also seen by the forwarder.
        adapterPrivacyForwarder.startListening()
        // Runs before resolveAndInitialize, so adapters receive persisted consent before they are
        // initialized.
        adapterPrivacyForwarder.pushToAdapters()

        // 6. Init adapters — resolves from config.bidders, initializes
        val adapterResolveAndInitResult = adapterService.resolveAndInitialize(appContext, config.bidders, metricsTracker, metricsTelemetryTracker, isTest)
        // Adapter failure is the second early exit. At this point trackers, the crash handler and
        // singleton attachments already exist.
        if (adapterResolveAndInitResult is CXResult.Failure) {
            // Stops the listener started above, so a failed init leaves no active privacy
            // listener.
            adapterPrivacyForwarder.stopListening()
            // Removes handlers added during this run, including the remote log handler, so logging
            // returns to its reset state.
            CXLogger.resetHandlers()
            return adapterResolveAndInitResult
        }

        // Reached only on success. The factories feed both the bid extras collector and the ad
        // manager factories.
        val adapterFactories = adapterResolveAndInitResult.requireSuccess()

        // 7. ILRD tracking — init pipeline iff endpoint present (presence implies enabled)
        val ilrdEndpointUrl = config.ilrdEndpointUrl
        // Declared without an initializer; each branch below assigns it exactly once, so it can
        // stay a val.
        val ilrdTracker: IlrdTracker?
        if (ilrdEndpointUrl != null) {
            logger.i("ILRD tracking enabled: $ilrdEndpointUrl")
            // Maps each ILRD platform key to its provider. The ApplovinIlrd provider also needs
            // the account name from config.
            val ilrdService = IlrdService(
                mapOf(
                    IlrdProvider.Platform.AppLovin to ApplovinIlrd(appContext, config.accountName),
                    IlrdProvider.Platform.LevelPlay to LevelPlayIlrd(),
                )
            )
            // The ILRD API uses the gzip-enabled shared HTTP client rather than a per-API client.
            val httpClient = CloudXHttpClient.gzipInstance(appContext)
            val ilrdApi = IlrdTrackerApiImpl(appKey, ilrdEndpointUrl, httpClient)
            // Reads auction results from AdLoader's shared flow, so it observes auctions from
            // every ad format.
            ilrdTracker = IlrdTracker(
                accountId = config.accountId,
                sdkSessionId = sessionId,
                sdkVersion = "4.1.1",
                ilrdService = ilrdService,
                ilrdTrackerApi = ilrdApi,
                auctionResultsFlow = AdLoader.auctionResults,
            )
        } else {
            ilrdTracker = null
        }

        // 7a. Nefta User profile service — init pipeline iff endpoint present (presence implies enabled)
        val neftaInitUrl = config.neftaInitUrl
        // Null unless the config has a nefta init URL. The service is later passed only to the
        // interstitial and rewarded factories.
        val neftaService: CXNeftaService? = if (neftaInitUrl == null) {
            null
        } else {
            val neftaStateRepository = CXNeftaStateRepository.create(appContext)
            val neftaRequestProvider = CXNeftaRequestProvider(appContext, config.country)
            val neftaApi = CXNeftaApi(appContext, neftaInitUrl)
            CXNeftaService(
                stateRepository = neftaStateRepository,
                requestProvider = neftaRequestProvider,
                api = neftaApi,
            )
        }

        // 7b. Arbiter API client — init pipeline iff endpoint present (presence implies enabled)
        val arbiterEndpointUrl = config.arbiterEndpointUrl
        // Null unless the config has an arbiter endpoint. The request timeout comes from
        // config.arbiterTimeoutMs.
        val arbiterService: ArbiterService? = if (arbiterEndpointUrl != null) {
            logger.i("Arbiter enabled: $arbiterEndpointUrl")
            val arbiterApi = ArbiterApi(
                appContext,
                endpointUrl = arbiterEndpointUrl,
                timeoutMs = config.arbiterTimeoutMs,
            )
            // This SDKBlockProvider is used only by the arbiter request provider. The bid signals
            // path builds its own instance from the same arguments below.
            val arbiterBlockProvider = SDKBlockProvider(
                context = appContext,
                sdkVersion = pluginVersion,
            )
            val arbiterRequestProvider = ArbiterRequestProvider(
                sdkBlockProvider = arbiterBlockProvider,
                configPayload = config.configPayload,
            )
            ArbiterService(
                appKey = appKey,
                api = arbiterApi,
                requestProvider = arbiterRequestProvider,
            )
        } else {
            null
        }

        // 8. Bid signal collection — needed by the ad manager factories
        val bidRequestExtras = AdapterBidRequestExtrasCollector(
            context = appContext,
            providers = adapterFactories.adapterBidRequestExtrasProviders,
            collectTimeoutsMsByNetwork = config.bidders
                .mapNotNull { (network, bidderConfig) ->
                    bidderConfig.bidRequestExtrasTimeoutMs?.let { network to it.toLong() }
                }.toMap(),
            sdkMetricsTracker = metricsTracker,
            sdkTelemetryMetricsTracker = metricsTelemetryTracker,
        )
        // A separate instance with the same context and plugin version as the arbiter one, used
        // only for bid signals.
        val sdkBlockProvider = SDKBlockProvider(
            context = appContext,
            sdkVersion = pluginVersion,
        )
        // Combines session metrics, the SDK block, adapter bid extras, the config payload and
        // country into bid request signals. It resolves the device info and advertising ID
        // providers again from the context instead of reusing the overload's parameters.
        val bidSignalsProvider = BidSignalsProvider(
            sessionMetrics = sessionMetricsTracker,
            sdkBlockProvider = sdkBlockProvider,
            adapterBidRequestExtrasCollector = bidRequestExtras,
            configPayload = configPayload,
            country = config.country,
            deviceInfoProvider = DeviceInfoProvider.instance(appContext),
            advertisingIdProvider = AdvertisingIdProvider.instance(appContext),
        )

        // 9. Create ad manager factories
        val managers = createAdFactories(
            appContext, appKey, config, adapterFactories,
            sessionMetricsTracker,
            metricsTracker, eventTracker, winLossTracker, telemetry, metricsTelemetryTracker,
            trackingFieldResolver,
            bidSignalsProvider,
            neftaService,
        )

        // Returned only after every step has succeeded. Optional services are null when their
        // endpoint is missing from config.
        return CXSdkContext(
            config = config,
            sdkMetricsTracker = metricsTracker,
            bannerFactory = managers.banner,
            interstitialFactory = managers.interstitial,
            rewardedFactory = managers.rewarded,
            nativeFactory = managers.native,
            eventCacheTracker = eventTracker,
            telemetryTracker = telemetry,
            telemetryMetricsTracker = metricsTelemetryTracker,
            adapterPrivacyForwarder = adapterPrivacyForwarder,
            arbiterService = arbiterService,
            ilrdTracker = ilrdTracker,
            neftaService = neftaService,
        ).toSuccess()
    }

    /**
     * Creates all 4 ad manager factories with their dependency graphs.
     */
    private fun createAdFactories(
        context: Context,
        appKey: String,
        config: Config,
        adapterFactories: AdapterFactories,
        sessionMetricsTracker: SessionMetricsTracker,
        metricsTracker: MetricsTracker,
        sdkEventTracker: EventTracker,
        winLossTracker: WinLossTracker,
        telemetry: EventTelemetryTracker,
        metricsTelemetryTracker: MetricsTelemetryTracker,
        trackingFieldResolver: TrackingFieldResolver,
        bidSignalsProvider: BidSignalsProvider,
        neftaService: CXNeftaService?,
    ): AdManagerFactories {
        // All four factories receive the same config, adapter factories, trackers, resolver and
        // bid signals provider. Only interstitial, rewarded and native receive the context, and
        // only interstitial and rewarded receive the nefta service.
        return AdManagerFactories(
            banner = BannerManagerFactory(
                appKey = appKey,
                config = config,
                adapterFactories = adapterFactories,
                sessionMetrics = sessionMetricsTracker,
                metricsTracker = metricsTracker,
                eventTracker = sdkEventTracker,
                winLossTracker = winLossTracker,
                telemetry = telemetry,
                telemetryMetricsTracker = metricsTelemetryTracker,
                trackingFieldResolver = trackingFieldResolver,
                bidSignalsProvider = bidSignalsProvider,
            ),
            interstitial = InterstitialManagerFactory(
                context = context,
                appKey = appKey,
                config = config,
                adapterFactories = adapterFactories,
                sessionMetrics = sessionMetricsTracker,
                metricsTracker = metricsTracker,
                eventTracker = sdkEventTracker,
                winLossTracker = winLossTracker,
                telemetry = telemetry,
                telemetryMetricsTracker = metricsTelemetryTracker,
                trackingFieldResolver = trackingFieldResolver,
                bidSignalsProvider = bidSignalsProvider,
                neftaService = neftaService,
            ),
            rewarded = RewardedManagerFactory(
                context = context,
                appKey = appKey,
                config = config,
                adapterFactories = adapterFactories,
                sessionMetrics = sessionMetricsTracker,
                metricsTracker = metricsTracker,
                eventTracker = sdkEventTracker,
                winLossTracker = winLossTracker,
                telemetry = telemetry,
                telemetryMetricsTracker = metricsTelemetryTracker,
                trackingFieldResolver = trackingFieldResolver,
                bidSignalsProvider = bidSignalsProvider,
                neftaService = neftaService,
            ),
            native = NativeManagerFactory(
                context = context,
                appKey = appKey,
                config = config,
                adapterFactories = adapterFactories,
                sessionMetrics = sessionMetricsTracker,
                metricsTracker = metricsTracker,
                eventTracker = sdkEventTracker,
                winLossTracker = winLossTracker,
                telemetry = telemetry,
                telemetryMetricsTracker = metricsTelemetryTracker,
                trackingFieldResolver = trackingFieldResolver,
                bidSignalsProvider = bidSignalsProvider,
            ),
        )
    }

}
