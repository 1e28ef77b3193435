package io.cloudx.sdk.internal.nefta

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ProcessLifecycleOwner
import io.cloudx.sdk.internal.CXLogger
import io.cloudx.sdk.internal.util.CXResult
import io.cloudx.sdk.internal.util.ThreadUtils
import io.cloudx.sdk.internal.util.utcNowEpochMillis
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.time.Duration.Companion.minutes

/** Max inactivity before a new session is started. */
private val SESSION_TIMEOUT_MS = 30.minutes.inWholeMilliseconds

/**
 * Emits process [Lifecycle.Event] values as a [Flow].
 * Uses [ProcessLifecycleOwner] to observe the app-level lifecycle.
 */
private fun processLifecycleEvents(): Flow<Lifecycle.Event> {
    return callbackFlow {
        // flowOn(Dispatchers.Main.immediate) runs this block on the main thread, where lifecycle
        // observers are added and removed.
        val lifecycleOwner = ProcessLifecycleOwner.get()
        // The trySend result is ignored: if the buffer is full, the event is dropped instead of
        // blocking the lifecycle callback.
        val observer = LifecycleEventObserver { _, event -> trySend(event) }
        lifecycleOwner.lifecycle.addObserver(observer)
        // Runs when collection stops, including after cancel(), so the observer does not outlive
        // the collector.
        awaitClose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
        .buffer(capacity = Channel.BUFFERED)
        .flowOn(Dispatchers.Main.immediate)
}

/**
 * Manages Nefta session lifecycle: init, session tracking, inactivity timeout.
 *
 * Listens to process lifecycle events to manage Nefta sessions: On app start of a new session:
 * calls Nefta init to register the session and retrieve a server-assigned `nuid`, then
 * stores `nuid` and `sessionId` in [CXNeftaStateRepository].
 *
 * Session logic is inactivity-based:
 * - On app start: starts new session if >[SESSION_TIMEOUT_MS] elapsed since
 *   [NeftaState.lastActiveTimestamp], otherwise continues the current session.
 * - On app stop: records [NeftaState.lastActiveTimestamp].
 */
class CXNeftaService(
    private val stateRepo: CXNeftaStateRepository,
    private val requestProvider: CXNeftaRequestProvider,

    /** Nefta service API. */
    private val api: CXNeftaApi,

    scope: CoroutineScope = ThreadUtils.createIOScope("CXNeftaService"),
    appLifecycleEvents: Flow<Lifecycle.Event> = processLifecycleEvents(),

    /** Defaults to [utcNowEpochMillis]. Inject a lambda for testing. */
    private val clock: () -> Long = ::utcNowEpochMillis,
) {
    private val logger = CXLogger.forComponent("CXNeftaService")

    /**
     * Guards read-modify-write sequences on the state between concurrent callers/coroutines
     * sharing the same [stateRepo] instance.
     */
    private val stateMutex = Mutex()

    /**
     * Events are collected one at a time, so a stop is not handled until the preceding start,
     * including its init call, has finished.
     */
    private val job = scope.launch {
        appLifecycleEvents.collect { event ->
            when (event) {
                Lifecycle.Event.ON_START -> startOrResumeSession()
                Lifecycle.Event.ON_STOP -> recordLastActive()
                else -> {}
            }
        }
    }

    /**
     * Calls the Nefta `init` endpoint to register a new session with the backend and retrieve
     * a server-assigned `nuid` (Nefta User ID).
     *
     * On success, returns the `nuid` from the response. On failure, returns `null` (the caller
     * keeps the existing `nuid`).
     */
    private suspend fun initNeftaSession(nuid: String, sessionId: Int): String? {
        val headers = requestProvider.buildHeaders(nuid)
        val initRequest = requestProvider.buildInitRequest(nuid, sessionId)
        val result = api.init(initRequest, headers)

        if (result is CXResult.Failure) {
            logger.w("Nefta init failed: ${result.error.formattedMessage}")
        }

        // Returns null on failure, so the caller keeps the nuid it already has.
        return result.successOrNull()?.nuid
    }

    /** Records the current timestamp as the last active time. */
    internal suspend fun recordLastActive() {
        stateMutex.withLock {
            stateRepo.save(stateRepo.state.copy(lastActiveTimestamp = clock()))
        }
    }

    /**
     * Called on app start. If the last activity is within [SESSION_TIMEOUT_MS], the current
     * session is continued. Otherwise increments `sessionId`, calls the Nefta init endpoint
     * to get (or refresh) the `nuid` and resets timestamps and `adOpportunityId`.
     */
    internal suspend fun startOrResumeSession() {
        val now = clock()

        // Check whether current session is still valid; if so, extend its timeout.
        val current = stateMutex.withLock {
            val current = stateRepo.state
            val elapsed = now - current.lastActiveTimestamp

            // A zero lastActiveTimestamp means no activity was ever recorded, so the first start
            // always opens a new session. Otherwise a gap under 30 minutes (1,800,000 ms) resumes;
            // for example, 29 minutes resumes and 31 minutes starts a new session.
            if (current.lastActiveTimestamp != 0L && elapsed < SESSION_TIMEOUT_MS) {
                logger.d("Session resumed (inactive ${elapsed / 1000}s, within timeout)")
                stateRepo.save(current.copy(lastActiveTimestamp = now))
                // withLock is inline, so this returns from startOrResumeSession itself and
                // releases the mutex on the way out.
                return
            }
            current
        }

        // Determine sessionId for new session, then call init outside the lock
        // to avoid blocking other callers on the network request.
        val sessionId = if (current.lastActiveTimestamp != 0L) current.sessionId + 1 else 0
        // Another caller may change the state while this request is in flight, because the mutex
        // is not held here.
        val resolvedNuid = initNeftaSession(current.nuid, sessionId)

        // Store the new session fields atomically; adOpportunityId restarts for the new session.
        stateMutex.withLock {
            // Re-reads the state instead of reusing `current`, so fields written during init are
            // kept unless listed below. A failed init keeps the old nuid.
            stateRepo.save(
                stateRepo.state.copy(
                    nuid = resolvedNuid ?: current.nuid,
                    sessionId = sessionId,
                    lastActiveTimestamp = now,
                    sessionStartTimestamp = now,
                    adOpportunityId = 0
                )
            )
        }

        logger.d("New session started: sessionId=$sessionId, nuid=${resolvedNuid ?: current.nuid}")
    }

    fun cancel() {
        job.cancel()
        stateRepo.cancel()
    }

    // ------------------------------------------------------------------
    // Persistence & Shared Access
    // ------------------------------------------------------------------

    /** Current state held by [stateRepo]. */
    fun getState(): NeftaState = stateRepo.state

    /**
     * Atomically increments [NeftaState.adOpportunityId] and returns a snapshot of the updated
     * state. The coroutine mutex ensures the incremented state is persisted (via
     * [CXNeftaStateRepository.save]) before the snapshot is returned.
     */
    suspend fun incrementAndSnapshotState(): NeftaState {
        // Uses the same mutex as session start, so an increment cannot interleave with that
        // read-modify-write.
        return stateMutex.withLock {
            val updated = stateRepo.state.copy(
                adOpportunityId = stateRepo.state.adOpportunityId + 1
            )
            stateRepo.save(updated)
            updated
        }
    }
}
