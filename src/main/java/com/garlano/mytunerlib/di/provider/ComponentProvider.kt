/*
 * Builds the library's components on demand from a SessionEvent configuration and keeps one holder
 * per component, so a stored result is reused instead of rebuilt. Each builder checks its feature
 * flag, takes the SyncRepository from getCore, and asks sibling builders for the parts it needs.
 * The network client needs the library, billing needs the network client, the remote group
 * resolver needs billing, and the stream manager needs all of them plus a data store. When an
 * optional dependency fails, a no-op or default implementation is used in its place.
 * buildDataStore must finish before initStreamSource, which otherwise records
 * DataStoreMissingException.
 */
package com.garlano.mytunerlib.di.provider

import android.content.Context
import com.garlano.mytunerlib.billing.BillingRepository
import com.garlano.mytunerlib.billing.play.NoOpBillingRepository
import com.garlano.mytunerlib.billing.flow.PlayBillingRepository
import com.garlano.mytunerlib.request.Failure
import com.garlano.mytunerlib.common.Result2
import com.garlano.mytunerlib.request.Success
import com.garlano.mytunerlib.common.model.StatusInfo
import com.garlano.mytunerlib.common.session.tracking.PlaybackSessionTracker
import com.garlano.mytunerlib.data.SessionEvent
import com.garlano.mytunerlib.core.StreamManager
import com.garlano.mytunerlib.core.repository.DefaultAppGroupResolver
import com.garlano.mytunerlib.core.repository.LibraryRepository
import com.garlano.mytunerlib.core.repository.RemoteAppGroupResolver
import com.garlano.mytunerlib.core.repository.SyncRepository
import com.garlano.mytunerlib.core.repository.stream.StreamToggle
import com.garlano.mytunerlib.core.config.group.resolver.AppGroupResolver
import com.garlano.mytunerlib.core.storage.prefs.app.AppPreferences
import com.garlano.mytunerlib.database.dao.FileDao
import com.garlano.mytunerlib.di.provider.errors.RemoteSourceDisabledException
import com.garlano.mytunerlib.di.provider.errors.StreamNotInitializedException
import com.garlano.mytunerlib.di.provider.errors.feature.StreamDisabledException
import com.garlano.mytunerlib.features.errors.NetworkClientDisabledException
import com.garlano.mytunerlib.features.errors.library.player.config.LibraryDisabledException
import com.garlano.mytunerlib.network.CachingNetworkClient
import com.garlano.mytunerlib.network.NetworkClient
import com.garlano.mytunerlib.network.fallback.noop.NoOpNetworkClient
import com.garlano.mytunerlib.playback.session.PlaybackSessionOptedOutException
import com.garlano.mytunerlib.playback.session.config.PlaybackSessionDisabledException
import com.garlano.mytunerlib.playback.session.config.options.settings.values.PlaybackSessionConfig
import com.garlano.mytunerlib.crash.CrashReporter
import com.garlano.mytunerlib.crash.IllegalStateFlowException
import com.garlano.mytunerlib.reporting.errors.provider.features.AnalyticsDisabledException
import com.garlano.mytunerlib.reporting.errors.provider.features.BillingDisabledException
import com.garlano.mytunerlib.reporting.errors.provider.features.DataStoreDisabledException
import com.garlano.mytunerlib.reporting.errors.provider.features.DataStoreMissingException
import com.garlano.mytunerlib.settings.defaults.Defaults
import com.garlano.mytunerlib.di.datastore.DataStoreHolder
import com.criteo.publisher.adview.l
import com.facebook.appevents.iap.s
import com.google.firebase.heartbeatinfo.e
import com.google.firebase.platforminfo.c

/**
 * Lazily builds the library's components; each holder caches the build's success or failure.
 */
class ComponentProvider(
    val context: Context,
    val isDebugBuild: Boolean,
    val isReleaseBuild: Boolean,
    @Suppress("UNUSED_PARAMETER") marker: e?
) {
    /**
     * Holders start null and each builder returns a non-null holder unchanged, success or failure.
     * A component disabled by the first SessionEvent therefore stays failed even if a later
     * SessionEvent enables it.
     */
    @Volatile var coreHolder: Result2? = null
    @Volatile var analyticsHolder: Result2? = null
    @Volatile var remoteProvidersHolder: Result2? = null
    @Volatile var dataStoreHolder: Result2? = null
    @Volatile var streamHolder: Result2? = null

    /**
     * Synchronized on the provider instance, so concurrent first calls build at most one
     * SyncRepository; the other builders carry no such annotation.
     */
    @Synchronized
    fun getCore(): Result2 {
        val existing = coreHolder
        if (existing != null) return existing

        // An exception from the SyncRepository constructor is captured by runCatching and stored
        // like a success, so later calls return it without retrying.
        val holder = s.x(runCatching {
            SyncRepository(context, isDebugBuild)
        })
        coreHolder = holder
        return holder
    }

    /**
     * Returns nothing, so the outcome lives only in analyticsHolder. A second call is ignored even
     * when the first one failed.
     */
    fun initAnalytics(config: SessionEvent) {
        if (analyticsHolder != null) return
        analyticsHolder = s.x(
            runCatching {
                // The flag is checked before getCore, so a disabled analytics config records
                // AnalyticsDisabledException without building the core.
                if (!config.analyticsConfig.enabled) throw AnalyticsDisabledException()
                val core = s.w(getCore()) as SyncRepository
                c(config, core)
            }
        )
    }

    /**
     * buildDataStore is a suspend function and this one is not, so the data store is only read
     * from dataStoreHolder here and never built.
     */
    fun initStreamSource(config: SessionEvent) {
        if (streamHolder != null) return
        streamHolder = s.x(
            runCatching {
                if (!config.streamConfig.enabled) throw StreamDisabledException()
                val core = s.w(getCore()) as SyncRepository
                val library = s.w(buildLibrary(config)) as LibraryRepository
                // If no holder is stored yet, the result is DataStoreMissingException, and it is
                // then kept in streamHolder. Calling this before buildDataStore therefore also
                // blocks later calls from succeeding.
                val dataStore = dataStoreHolder?.let { s.w(it) as DataStoreHolder? }
                    ?: throw DataStoreMissingException()
                // Billing, remote group resolution and networking are optional here. A Failure
                // from their builder, such as a disabled flag, puts NoOpBillingRepository,
                // DefaultAppGroupResolver or NoOpNetworkClient in its place instead of failing the
                // stream.
                val billing = when (val engine = buildEngine(config)) {
                    is Failure -> NoOpBillingRepository()
                    is Success -> engine.value
                } as BillingRepository
                val hashFactory = when (val remoteSource = buildRemoteSource(config)) {
                    is Failure -> DefaultAppGroupResolver()
                    is Success -> remoteSource.value
                } as AppGroupResolver
                val networkClient = when (val client = buildNetworkClient(config)) {
                    is Failure -> NoOpNetworkClient()
                    is Success -> client.value
                } as NetworkClient
                // Each builder returns its stored result, so in a single-threaded run this network
                // client is the same one already handed to PlayBillingRepository through
                // buildEngine.
                StreamManager(
                    config,
                    dataStore,
                    billing,
                    core,
                    hashFactory,
                    networkClient,
                    library,
                    context
                )
            }
        )
    }

    /**
     * One call can construct most of the graph: it reaches getCore and buildEngine, and
     * buildEngine in turn reaches buildNetworkClient and buildLibrary.
     */
    fun buildRemoteSource(config: SessionEvent): Result2 {
        val existing = remoteProvidersHolder
        if (existing != null) return existing

        val holder = s.x(runCatching {
            // The flag is tested first, so a disabled remote source builds neither core nor
            // billing.
            if (!config.remoteSourceConfig.enabled) throw RemoteSourceDisabledException()
            val core = s.w(getCore()) as SyncRepository
            val billing = when (val engine = buildEngine(config)) {
                is Failure -> NoOpBillingRepository()
                is Success -> engine.value
            } as BillingRepository
            val remoteConfigData = config.remoteSourceConfig
            RemoteAppGroupResolver(
                context,
                billing,
                remoteConfigData,
                l(core.database.productDao(), core.database.purchaseDao())
            )
        })
        remoteProvidersHolder = holder
        return holder
    }

    fun buildLibrary(config: SessionEvent): Result2 {
        val existing = playerHolder
        if (existing != null) return existing

        val holder = s.x(runCatching {
            // Gate order: the global Defaults flags are read before config.playerConfig, so
            // LibraryUnavailableException wins when both gates are closed. Both Defaults values
            // are cast to Boolean, so a non-Boolean value throws ClassCastException, which
            // runCatching captures in the same way.
            if (!(Defaults.libraryEnabled.value as Boolean) || !(Defaults.libraryAvailable.value as Boolean))
                throw LibraryUnavailableException()
            if (!config.playerConfig.enabled)
                throw LibraryDisabledException()

            val core = s.w(getCore()) as SyncRepository
            val playerConfigValues = config.playerConfigValues

            // LibraryRepository receives this provider itself as a constructor argument, along
            // with the core and the player config values.
            LibraryRepository(context, config, core, this, playerConfigValues)
        })

        playerHolder = holder
        return holder
    }

    @Volatile
    var playerHolder: Result2? = null

    /**
     * config.billingConfig serves both as the enable flag and as the configuration passed
     * unchanged to PlayBillingRepository, together with the purchase DAO and isReleaseBuild.
     */
    fun buildEngine(config: SessionEvent): Result2 {
        val existing = engineHolder
        if (existing != null) return existing

        val holder = s.x(runCatching {
            val remoteConfig = config.billingConfig
            if (!remoteConfig.enabled) throw BillingDisabledException()

            val core = s.w(getCore()) as SyncRepository
            val dbProvider = core.database.purchaseDao()

            // Billing degrades instead of failing when networking is unavailable: a Failure from
            // buildNetworkClient yields NoOpNetworkClient.
            val networkClient = when (val networkClientResult = buildNetworkClient(config)) {
                is Failure -> NoOpNetworkClient()
                is Success -> networkClientResult.value
            } as NetworkClient

            PlayBillingRepository(context, remoteConfig, dbProvider, networkClient, isReleaseBuild)
        })

        engineHolder = holder
        return holder
    }

    @Volatile
    var engineHolder: Result2? = null

    /**
     * Core is resolved before the library. The caching client is also given isReleaseBuild and a
     * FileDao built from the context.
     */
    fun buildNetworkClient(config: SessionEvent): Result2 {
        val existing = cacheHolder
        if (existing != null) return existing

        val holder = s.x(runCatching {
            val cacheConfig = config.cacheConfig
            if (!cacheConfig.enabled) throw NetworkClientDisabledException()

            val cacheSettings = config.cacheSettings
            val core = s.w(getCore()) as SyncRepository
            val library = s.w(buildLibrary(config)) as LibraryRepository

            CachingNetworkClient(
                context,
                cacheConfig,
                cacheSettings,
                core,
                library,
                isReleaseBuild,
                FileDao(context, 6)
            )
        })

        cacheHolder = holder
        return holder
    }

    @Volatile
    var cacheHolder: Result2? = null

    /**
     * The result is stored in libraryHolder, not playerHolder. The sessionConfig of the first call
     * therefore decides the outcome for every later call, whatever sessionConfig those calls pass.
     */
    fun buildPlaybackSession(
        config: SessionEvent,
        sessionConfig: PlaybackSessionConfig
    ): Result2 {
        val existing = libraryHolder
        if (existing != null) return existing

        val holder = s.x(runCatching {
            if (!sessionConfig.enabled)
                throw PlaybackSessionDisabledException()

            val coreProvider = s.w(getCore()) as SyncRepository
            coreProvider.database.prepare()

            val preferences = coreProvider.preferences as AppPreferences
            // The key name itself comes from preferences.optOutKey. getBoolean defaults to false,
            // so a missing key counts as not opted out and the tracker is built.
            val optOutKey = preferences.optOutKey.value as String
            if (preferences.sharedPreferences.getBoolean(optOutKey, false))
                throw PlaybackSessionOptedOutException()

            val storageProvider = s.w(buildLibrary(config)) as LibraryRepository

            PlaybackSessionTracker(context, coreProvider, storageProvider, sessionConfig)
        })
        libraryHolder = holder
        return holder
    }

    @Volatile
    var libraryHolder: Result2? = null

    /**
     * Unlike the other builders this one suspends, and it carries no synchronization. It must
     * complete before initStreamSource, which only reads dataStoreHolder.
     */
    suspend fun buildDataStore(config: SessionEvent): Result2 {
        val existing = dataStoreHolder
        if (existing != null) return existing

        val holder = s.x(runCatching {
            if (!config.dataStoreConfig.enabled) throw DataStoreDisabledException()
            val core = s.w(getCore()) as SyncRepository
            val library = s.w(buildLibrary(config)) as LibraryRepository
            val dataStoreConfig = config.dataStoreConfig
            e.r(core, library, dataStoreConfig) as DataStoreHolder
        })
        dataStoreHolder = holder
        return holder
    }

    /**
     * Not cached itself: each call goes through the stored data store holder and re-reads
     * statusProvider, turning a null provider into IllegalStateFlowException.
     */
    suspend fun getStatusProvider(config: SessionEvent): Result2 =
        s.x(runCatching {
            (s.w(buildDataStore(config)) as DataStoreHolder).statusProvider
                ?: throw IllegalStateFlowException()
        })

    suspend fun reportSystemError(error: Throwable) {
        // Any other error goes to CrashReporter at once, with no status lookup.
        if (error !is StreamNotInitializedException) {
            CrashReporter.report(error)
            return
        }
        // A missing stream is only reported when the data store's status is 2.
        val holder = dataStoreHolder
        val dataStore = if (holder != null) s.y(holder) as DataStoreHolder? else null
        val statusResult = dataStore?.statusProvider?.fetchStatus(false)
        val statusInfo = if (statusResult != null) s.y(statusResult) as StatusInfo? else null
        val shouldReport = statusInfo?.let { it.status == 2 }
        if (shouldReport == true) {
            CrashReporter.report(error)
        }
    }

    /**
     * Reads streamHolder without building it, so initStreamSource must have run first. Otherwise
     * StreamNotInitializedException is raised inside runCatching instead of being thrown to the
     * caller.
     */
    suspend fun toggleStream(enabled: Boolean): Result2 =
        s.x(runCatching<Unit> {
            val holder = streamHolder ?: throw StreamNotInitializedException()
            val manager = s.w(holder) as StreamManager
            (manager.streamToggle.value as StreamToggle).toggle(enabled)
        })
}
