/*
 * Coordinates synchronization between stored settings, a stored AppConfig and a DataSource
 * obtained from the SyncEnvironment. The regular fetch path and the initial download path both
 * take the instance mutex. Each loads or refreshes the configuration, hands it to the environment,
 * creates a DataSource, acts on its SyncState and passes the resulting SyncStatus to handleStatus,
 * which turns status codes into progress codes and may persist the configuration, launch a
 * background sync or wipe everything. Preference flags for initial sync, disabled client info,
 * last cleanup and requested refresh carry state between calls. clearAll and enableSync reset
 * storage, restart the background task through the companion's startSync and reload client info
 * through retryFetch.
 */
package com.garlano.mytunerlib.core.setup.sync.repository

import android.content.Context
import androidx.datastore.core.O
import com.garlano.mytunerlib.common.EmptyRegistryException
import com.garlano.mytunerlib.common.ErrorReporter
import com.garlano.mytunerlib.common.defaults.DefaultModules
import com.garlano.mytunerlib.di2.AppConfig
import com.garlano.mytunerlib.config.registry.modules.ModuleRegistry
import com.garlano.mytunerlib.core.AppScopes
import com.garlano.mytunerlib.core.setup.SyncEnvironment
import com.garlano.mytunerlib.core.setup.sync.ComponentsUnavailableException
import com.garlano.mytunerlib.core.setup.sync.InitialSyncRequiredException
import com.garlano.mytunerlib.core.tools.async.scope.ApiConstants
import com.garlano.mytunerlib.core.tools.async.scope.CoroutineLauncher
import com.garlano.mytunerlib.request.DataSource
import com.garlano.mytunerlib.request.Failure
import com.garlano.mytunerlib.request.Result2
import com.garlano.mytunerlib.request.Success
import com.garlano.mytunerlib.data.status.SyncKey
import com.garlano.mytunerlib.data.status.SyncStatus
import com.garlano.mytunerlib.domain.SyncCompleted
import com.garlano.mytunerlib.domain.SyncNeeded
import com.garlano.mytunerlib.domain.SyncRejected
import com.garlano.mytunerlib.domain.SyncState
import com.garlano.mytunerlib.domain.info.ClientInfoDisabledException
import com.garlano.mytunerlib.domain.info.remote.api.errors.UnexpectedSyncStateException
import com.garlano.mytunerlib.domain.info.remote.api.errors.client.ClientInfo
import com.garlano.mytunerlib.domain.info.remote.api.errors.client.SyncRejectedException
import com.garlano.mytunerlib.platform.PlatformComponents
import com.garlano.mytunerlib.platform.storage.RegionUpdater
import com.garlano.mytunerlib.continuations.SecureSettingsLoader
import com.garlano.mytunerlib.platform.storage.refresh.RefreshTask
import com.garlano.mytunerlib.core.storage.settings.AppContextHolder
import com.garlano.mytunerlib.platform.system.context.prefs.PreferencesStore
import com.garlano.mytunerlib.store.SyncStore
import com.facebook.appevents.iap.s
import com.google.gson.JsonObject
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * autoSync decides whether prepareStorage launches the background observer, and dataSource
 * supplies the settings, configuration handling and data sources that every method works through.
 */
class SyncRepository(
    val context: Context,
    val autoSync: Boolean,
    val dataSource: SyncEnvironment
) {
    @Volatile
    var syncJob: Job? = null

    /**
     * Kotlin runs initializers in declaration order, so this block runs after syncJob and before
     * mutex; it sets process-wide holders, and every new instance overwrites them.
     */
    init {
        AppContextHolder.appContext = context.applicationContext
        ModuleRegistry.provider = DefaultModules.registryProvider
    }

    /**
     * Serializes fetchLocked and download on this instance; kotlinx Mutex is not reentrant, so
     * calling one of these from inside the other's lock would suspend forever.
     */
    val mutex = Mutex()
    /**
     * A CompletableDeferred completes only once, so only the first outcome syncAll passes here is
     * kept and later complete calls return false.
     */
    val syncResult = CompletableDeferred<Result2>()

    /**
     * Regular synchronization under [mutex]: loads the configuration, prepares the data source,
     * runs the step its state asks for and returns the resulting [SyncStatus].
     */
    suspend fun fetchLocked(): Result2 = s.x(runCatching {
        mutex.withLock {
            val store = SyncStore(s.w(dataSource.settings()) as SecureSettingsLoader)
            val prefs = store.preferences as PreferencesStore
            // enableSync sets this flag and download clears it, so regular fetches are refused
            // until an initial download has started; the exception ends up in the runCatching
            // result.
            if (prefs.sharedPreferences.getBoolean(prefs.initialSyncRequiredKey, false)) {
                throw InitialSyncRequiredException()
            }
            // A null country code keeps the stored region and only refreshes the configuration
            // when it is old or a refresh was requested.
            val page = loadConfig(store, null)
            dataSource.saveConfig(page)
            // Besides cleanup, prepareStorage may launch the observer and fails with
            // EmptyRegistryException when no modules are registered.
            s.w(prepareStorage(page.history.retentionMillis))
            val source = s.w(dataSource.createDataSource(page)) as DataSource
            // SyncNeeded runs a synchronization with false, SyncRejected resets the source and
            // reports the status carried by the state, and SyncCompleted reuses its stored status.
            val status = when (val state = s.w(source.checkState()) as SyncState) {
                SyncNeeded -> s.w(source.synchronize(false)) as SyncStatus
                is SyncRejected -> {
                    source.reset()
                    state.status
                }
                is SyncCompleted -> state.status
            }
            // The state is read again after the step because handleStatus decides code 3 by the
            // state that follows the sync, not the one before it.
            val newState = s.w(source.checkState()) as SyncState
            s.w(handleStatus(page, status, newState))
            // The progress code from handleStatus is not returned; callers of fetchLocked get the
            // SyncStatus.
            status
        }
    })

    /** Wipes the stored preferences and database, then restarts syncing from scratch. */
    suspend fun clearAll(): Result2 = s.x(runCatching {
        val prefsStore = s.w(dataSource.settings()) as SecureSettingsLoader
        (prefsStore.preferences as PreferencesStore).sharedPreferences.edit().clear().commit()
        prefsStore.database.removeAll()
        CoroutineLauncher.cancel(AppScopes.refreshScope)
        // An empty key set adds no changed keys, and join waits for the launched sync task to
        // finish before client info is reloaded.
        startSync(
            store = prefsStore,
            watchedKeys = emptySet()
        ).join()
        // The Result2 returned by retryFetch is discarded, so clearAll's outcome reflects only the
        // steps before it.
        retryFetch(ClientInfoTask(this, null, 0))
        Unit
    })

    /**
     * Starts the background observer once when [autoSync] is set, drops history entries older
     * than [retentionMillis] (at most once per that period) and checks that modules are registered.
     */
    fun prepareStorage(retentionMillis: Long): Result2 {
        // The observer is launched at most once per instance, and only when autoSync is set.
        if (autoSync && syncJob == null) {
            syncJob = CoroutineLauncher.launch(AppScopes.defaultScope(), null, SyncObserverTask(this, null), 3)
        }
        // The cleanup outcome is discarded, so a failing cleanup never changes the Result2 this
        // method returns.
        s.x(runCatching {
            val store = s.w(dataSource.settings()) as SecureSettingsLoader
            // Example: with retentionMillis 86,400,000 the cutoff is one day ago, so a cleanup
            // made an hour ago is at or after the cutoff and returns 0 without deleting anything.
            val cutoff = System.currentTimeMillis() - retentionMillis
            val prefs = store.preferences as PreferencesStore
            // -1 marks that no cleanup has run yet, which forces a cleanup on the first call.
            val lastCleanup = prefs.sharedPreferences.getLong(prefs.lastCleanupKey, -1L).takeIf { it != -1L }
            if (lastCleanup != null && lastCleanup >= cutoff) {
                0
            } else {
                // The new cleanup time is stored before the deletion runs, so a failed deletion is
                // not retried until the next period.
                prefs.putLong(System.currentTimeMillis(), prefs.lastCleanupKey)
                store.database.history().entries.deleteOlderThan(cutoff)
            }
        })
        // An exception from the provider, or a result that is not a Map, gives null and so
        // Failure, the same as an empty registry.
        val hasModules = runCatching {
            (ModuleRegistry.provider.invoke() as Map<*, *>).keys.isNotEmpty()
        }.getOrNull()
        return if (hasModules == true) {
            Success(Unit)
        } else {
            Failure(EmptyRegistryException())
        }
    }

    /** Loads the client information through [block] and applies it to the stored configuration. */
    suspend fun retryFetch(block: suspend (AppConfig, SyncStore) -> ClientInfo): Result2 = s.x(runCatching {
        val store = SyncStore(s.w(dataSource.settings()) as SecureSettingsLoader)
        val prefs = store.preferences as PreferencesStore
        // When client info is switched off the call fails before any configuration is read.
        if (prefs.sharedPreferences.getBoolean(prefs.clientInfoDisabledKey, false)) {
            throw ClientInfoDisabledException()
        }
        // Unlike loadConfig, the configuration built here when none is stored is not saved.
        val page = store.database.configs.find(1156L) as AppConfig?
            ?: com.google.firebase.perf.logging.b.s(context, null)
        // Callers pass a ClientInfoTask as the block, which receives the configuration and the
        // store.
        val info = block(page, store)
        s.w(dataSource.applyClientInfo(page, info))
    })

    /** Returns the cached client information while it is still valid, otherwise requests and caches it. */
    suspend fun loadClientInfo(store: SyncStore, request: suspend () -> ClientInfo?): ClientInfo {
        val prefs = store.preferences as PreferencesStore
        val cached = prefs.sharedPreferences.getString(prefs.clientInfoKey, null)?.let { org.slf4j.helpers.h.s(it) }
        // Example: fetchedAt 1,000 and ttl 600,000 give a reused cache at time 500,000 (499,000 <
        // 600,000) and a new request at 700,000 (699,000 is not less); a cache without fetchedAt
        // is always refetched.
        if (cached != null) {
            val fetchedAt = cached.fetchedAt
            if (fetchedAt != null && System.currentTimeMillis() - fetchedAt < cached.ttl) {
                return cached
            }
        }
        // A null answer returns an all-null ClientInfo and leaves the stored cache untouched.
        val info = request()
            ?: return ClientInfo(
                null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null
            )
        val json = JsonObject()
        // Each field goes under a key assembled from ApiConstants pieces or helper calls; these
        // keys must match what the cached string is read back with at the top of this method.
        with(ApiConstants) {
            json.addProperty(alpha + beta + separator + sigma(), info.startDelay)
            json.addProperty(
                alpha + beta + separator + gamma + beta + delta + epsilon + beta + delta + zeta + eta,
                info.maxCount
            )
            json.addProperty(org.slf4j.helpers.h.r(), info.ratio)
            json.addProperty(
                alpha + theta + iota + zeta + separator + tau() + separator + upsilon() + separator +
                    theta + kappa + lambda,
                info.minInterval
            )
            json.addProperty(
                zeta + delta + mu + lambda + separator + lambda + alpha + theta + gamma + iota + lambda + nu +
                    separator + sigma(),
                info.sessionInterval
            )
            json.addProperty(
                iota + lambda + xi + nu + separator + tau() + separator + omicron + pi + theta + xi + kappa +
                    lambda + separator + phi(),
                info.launchInterval
            )
            json.addProperty(
                iota + lambda + xi + nu + separator + zeta + delta + mu + lambda + separator + lambda + alpha +
                    theta + gamma + iota + lambda + nu + separator + phi(),
                info.resumeInterval
            )
            json.addProperty(
                iota + lambda + xi + nu + separator + rho + gamma + xi + separator + omicron + pi + theta + xi +
                    kappa + lambda + separator + phi(),
                info.switchInterval
            )
            json.addProperty(org.slf4j.helpers.h.t(), info.ttl)
            json.addProperty(delta + iota + separator + chi(), info.enabled)
            json.addProperty(
                kappa + pi + separator + upsilon() + separator + theta + kappa + lambda,
                info.cooldown
            )
            json.addProperty(
                kappa + pi + separator + theta + gamma + delta + separator + sigma(),
                info.retryDelay
            )
            json.addProperty(
                kappa + pi + separator + upsilon() + separator + pi + theta,
                info.threshold
            )
            json.addProperty(org.slf4j.helpers.h.p(), info.displayDuration)
            json.addProperty(
                alpha + epsilon + omicron + separator + upsilon() + separator + pi + theta,
                info.factor
            )
        }
        // The cache is only reused when fetchedAt is present, so info written without it is
        // requested again on every call.
        val fetchedAt = info.fetchedAt
        if (fetchedAt != null) {
            json.addProperty(org.slf4j.helpers.h.q(), fetchedAt)
        }
        // commit stores the cache synchronously before the fresh info is returned.
        prefs.sharedPreferences.edit().putString(prefs.clientInfoKey, json.toString()).commit()
        return info
    }

    /**
     * Returns the stored configuration (switched to the region of [countryCode] if one is given),
     * refreshing it for its region when it is too old or a refresh was requested after its last update.
     */
    suspend fun loadConfig(store: SyncStore, countryCode: String?): AppConfig {
        var saved = store.database.configs.find(1156L) as AppConfig?
        if (saved != null) {
            // Switching region saves a copy with the same updatedAt, so the change alone does not
            // count as a refresh.
            val requestedRegion = _COROUTINE.a_2.p(countryCode)
            if (requestedRegion != null && requestedRegion != saved.region) {
                saved = saved.copy(region = requestedRegion)
                store.database.configs.save(saved)
            }
        }
        // The region is computed lazily and only evaluated when an updater runs or a fallback
        // configuration is built.
        val region = lazy(RegionInitializer(0, countryCode, saved))
        if (saved != null) {
            val updatedAt = saved.updatedAt
            val age = System.currentTimeMillis() - updatedAt
            val prefs = store.preferences as PreferencesStore
            // Long.MAX_VALUE marks that no refresh was requested; a request counts only if it is
            // later than the last update, e.g. updatedAt 1,000 with a request at 2,000 forces a
            // refresh.
            val refreshRequestedAt = prefs.sharedPreferences.getLong(prefs.refreshRequestedKey, Long.MAX_VALUE)
                .takeIf { it != Long.MAX_VALUE }
            val refreshRequested = refreshRequestedAt != null && refreshRequestedAt > updatedAt
            // A configuration younger than about three days is reused as it is
            if (age < 259402371L && !refreshRequested) {
                return saved
            }
            // Without an updater or an updated configuration the stored one is returned with its
            // old updatedAt, so the next call tries to refresh again.
            val updater = s.y(dataSource.regionUpdater(saved)) as RegionUpdater? ?: return saved
            val updated = updater.update(region.value) as AppConfig? ?: return saved
            store.database.configs.save(updated)
            return updated
        }
        // With nothing stored, a configuration is built from the context and region; it is saved
        // only when the updater returns a replacement, otherwise it is returned unsaved.
        val fallback = com.google.firebase.perf.logging.b.s(context, region.value)
        val updater = s.y(dataSource.regionUpdater(fallback)) as RegionUpdater? ?: return fallback
        val updated = updater.update(region.value) as AppConfig? ?: return fallback
        store.database.configs.save(updated)
        return updated
    }

    /** Acts on the finished sync [status] and returns the progress code to report. */
    suspend fun handleStatus(page: AppConfig, status: SyncStatus, state: SyncState): Result2 = s.x(runCatching {
        // Maps status codes to progress codes: 0 gives 7, 1 launches a background sync watching
        // CONFIG and gives 3 without waiting for it, 2 persists the configuration and gives 5, and
        // any other code fails.
        when (status.code) {
            0 -> 7
            1 -> {
                val cached = dataSource.cachedSettings
                startSync(
                    if (cached != null) s.y(cached) as SecureSettingsLoader? else null,
                    setOf(SyncKey.CONFIG)
                )
                3
            }
            2 -> {
                persistAll(page)
                5
            }
            // For code 3 the following state decides: SyncNeeded fails, SyncRejected gives 13, and
            // SyncCompleted wipes everything through clearAll and gives 14; clearAll takes no
            // mutex, so calling it under fetchLocked's lock does not block.
            3 -> when (state) {
                SyncNeeded -> throw UnexpectedSyncStateException()
                is SyncRejected -> 13
                is SyncCompleted -> {
                    s.w(clearAll())
                    14
                }
            }
            else -> throw UnexpectedStatusException()
        }
    })

    /** Runs the initial download on [source], reporting progress codes through [progress]. */
    suspend fun downloadWith(
        page: AppConfig,
        source: DataSource,
        items: List<*>,
        timestamp: Long,
        mode: Int,
        progress: (Int) -> Unit
    ): Result2 = s.x(runCatching {
        // Only modes 1, 2 and 3 are accepted.
        if (!listOf(2, 1, 3).contains(mode)) {
            throw UnsupportedModeException()
        }
        val status = when (val state = s.w(source.checkState()) as SyncState) {
            // Progress 4 is reported before the download; a rejected source reports 13 and then
            // fails.
            SyncNeeded -> {
                progress(4)
                s.w(source.download(items, mode, timestamp)) as SyncStatus
            }
            is SyncRejected -> {
                progress(13)
                throw SyncRejectedException()
            }
            is SyncCompleted -> state.status
        }
        val newState = s.w(source.checkState()) as SyncState
        val current = s.w(source.status()) as SyncStatus
        var code = (s.w(handleStatus(page, status, newState)) as Number).toInt()
        // The current status overrides the code from handleStatus: 0, 1 and 2 become 7, 3 and 5,
        // while 3 keeps 13 or 14; e.g. download status 3 with a completed state wipes data and
        // reports 14, but a current code 2 reports 5.
        when (current.code) {
            0 -> code = 7
            1 -> code = 3
            2 -> code = 5
            3 -> {}
            else -> throw UnexpectedStatusException()
        }
        progress(code)
        // The status is read again, so the returned value can differ from the one that chose the
        // progress code.
        s.w(source.status()) as SyncStatus
    })

    /** Initial download under [mutex]; reports 6 when starting and 1 when it fails. */
    suspend fun download(items: List<*>, mode: Int, timestamp: Long, progress: O): Result2 {
        val result = s.x(runCatching {
            // 6 is reported before the lock, so it appears even while another sync holds the
            // mutex.
            progress.invoke(6)
            mutex.withLock {
                if (!listOf(2, 1, 3).contains(mode)) {
                    throw UnsupportedModeException()
                }
                val store = SyncStore(s.w(dataSource.settings()) as SecureSettingsLoader)
                val prefs = store.preferences as PreferencesStore
                // Clearing the flag before the download allows fetchLocked again even when the
                // download then fails.
                prefs.sharedPreferences.edit().putBoolean(prefs.initialSyncRequiredKey, false).commit()
                val page = loadConfig(store, null)
                dataSource.saveConfig(page)
                val source = s.w(dataSource.createDataSource(page)) as DataSource
                s.w(downloadWith(page, source, items, timestamp, mode, progress)) as SyncStatus
            }
        })
        // On failure 1 follows whatever codes were already reported.
        if (result is Failure) {
            progress.invoke(1)
        }
        return result
    }

    /** Resets the database and marks that an initial download is required before syncing again. */
    suspend fun enableSync(): Result2 = s.x(runCatching {
        val prefsStore = s.w(dataSource.settings()) as SecureSettingsLoader
        // Setting the flag after the reset blocks fetchLocked until download runs; unlike
        // clearAll, the sync task is joined before the refresh scope is cancelled.
        prefsStore.database.reset()
        val prefs = prefsStore.preferences as PreferencesStore
        prefs.sharedPreferences.edit().putBoolean(prefs.initialSyncRequiredKey, true).commit()
        startSync(
            store = prefsStore,
            watchedKeys = setOf(SyncKey.CONFIG)
        ).join()
        CoroutineLauncher.cancel(AppScopes.refreshScope)
        retryFetch(ClientInfoTask(this, null, 0))
        Unit
    })

    /** Applies [page] everywhere; failures are ignored. */
    fun persistAll(page: AppConfig) {
        // The steps run in order and an exception stops the remaining ones; every exception is
        // swallowed, so callers always get Unit.
        s.x(runCatching {
            s.w(s.x(runCatching {
                dataSource.apply {
                    saveConfig(page)
                    updateServices(page)
                    updateFeatures(page)
                    updateContent(page)
                    updateUi(page)
                }
            }))
        })
    }

    /** Full synchronization; its outcome also completes [syncResult]. */
    suspend fun syncAll(): Result2 {
        // A failed preparation completes syncResult with its error before the remaining steps.
        val prepared = s.x(runCatching { androidx.media3.common.audio.c.o(dataSource.context) })
        if (prepared is Failure) {
            syncResult.complete(Failure(prepared.error))
        }
        s.w(prepared)
        // The client info result is not checked, so fetchLocked runs whatever it returns.
        retryFetch(ClientInfoTask(this, null, 0))
        val result = fetchLocked()
        if (result is Success) {
            syncResult.complete(Success(result.value))
            // Missing platform components only fail this inner block, so a successful sync stays a
            // Success.
            s.x(runCatching {
                val components = dataSource.components ?: throw ComponentsUnavailableException()
                val scheduler = (s.w(components) as PlatformComponents).refreshScheduler
                CoroutineLauncher.launch(AppScopes.defaultScope(), scheduler.dispatcher, RefreshTask(scheduler, null), 2)
            })
        }
        // Failures both complete syncResult and go to ErrorReporter.
        if (result is Failure) {
            syncResult.complete(Failure(result.error))
            ErrorReporter.report(result.error)
        }
        return result
    }

    companion object {
        @Volatile
        var instance: SyncRepository? = null
        val LOCK = Mutex()

        /**
         * Marks [watchedKeys] as changed in [store] (errors are ignored) and launches
         * the background sync task.
         */
        fun startSync(store: SecureSettingsLoader?, watchedKeys: Set<SyncKey>): Job {

            // A null store skips registration, and registration errors are ignored, but the task
            // is launched in both cases.
            runCatching { store?.addSyncWatcher(System.currentTimeMillis(), watchedKeys) }

            // The Job is returned so that callers such as clearAll and enableSync can join it.
            return CoroutineLauncher.launch(AppScopes.syncScope, null, SyncRefreshTask(2, null), 3)
        }
    }
}
