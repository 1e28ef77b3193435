package io.cloudx.sdk.internal.telemetry

import io.cloudx.sdk.internal.CXLogger
import io.cloudx.sdk.internal.time.TrustedClock
import io.cloudx.sdk.internal.util.CXResult
import io.cloudx.sdk.internal.util.ThreadUtils
import io.cloudx.sdk.internal.util.randomUUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import kotlin.time.Duration.Companion.seconds

/**
 * Remote log telemetry tracker that batches log entries and sends them periodically.
 *
 * Buffers log entries in memory and sends them to the backend in batches
 * at the configured interval.
 *
 * **Architecture:**
 * - Collects log entries into an in-memory queue (oldest entry dropped when full)
 * - Sends batches periodically (configurable interval)
 * - Thread-safe queue operations
 *
 * **Usage:**
 * ```kotlin
 * val tracker = RemoteLogTelemetryTracker(...)
 * tracker.start() // Start periodic sending
 * tracker.trackLogEntry("ERROR", "Something failed", timestamp)
 * tracker.stop() // Stop periodic sending
 * ```
 *
 * **Backend Integration:**
 * - POST to [endpointUrl]
 * - Body: JSON object with `sdk`, optional `configTelemetryPayload` and a `logs` array
 * - Success responses: 200 or 204
 *
 * @param context Telemetry SDK context serialized under `sdk`
 * @param configPayload Optional payload forwarded under `configTelemetryPayload` when not empty
 * @param endpointUrl Full URL for the logs POST
 * @param api API client for sending logs
 * @param config Configuration for batching behavior
 * @param trustedClock Clock used for the entry headers
 * @param scope CoroutineScope for periodic sending
 *
 * @see TelemetryLogsConfig for configuration options
 */
internal class RemoteLogTelemetryTracker(
    private val context: TelemetrySdkContext,
    private val configPayload: String,
    private val endpointUrl: String,
    private val api: RemoteLogTelemetryApi,
    private val config: TelemetryLogsConfig = TelemetryLogsConfig(),
    private val trustedClock: TrustedClock,
    private val scope: CoroutineScope = ThreadUtils.createIOScope("RemoteLogTelemetryTracker")
) {

    private val logger = CXLogger.forComponent("RemoteLogTelemetryTracker")

    /**
     * ArrayDeque is not thread-safe; every read and write of it happens inside synchronized(this).
     */
    private val queue = ArrayDeque<JSONObject>()

    @Volatile
    private var sendJob: Job? = null

    /**
     * Start periodic sending of buffered logs.
     *
     * Launches a coroutine that sends buffered logs at the configured interval.
     * Safe to call multiple times (no-op if already started).
     */
    fun start() {
        // The check only looks at sendJob; stop() sets it back to null, so start() can launch
        // again afterwards.
        if (sendJob != null) return // Already started

        logger.d("Starting remote log tracker (interval=${config.flushIntervalSeconds}s, maxQueue=${config.maxBufferSize})")
        sendJob = scope.launch {
            while (isActive) {
                // The delay comes first, so with a 30-second interval the first send happens 30
                // seconds after start(), not immediately.
                delay(config.flushIntervalSeconds.seconds)
                flush()
            }
        }
    }

    /**
     * Stop periodic sending.
     *
     * Cancels the periodic sending coroutine. Buffered logs remain in queue.
     */
    fun stop() {
        // Cancelling during a flush can abort the post; entries already drained for that batch are
        // not put back.
        sendJob?.cancel()
        sendJob = null
    }

    /**
     * Track a log entry by adding it to the buffer.
     *
     * Creates a JSON log entry with the given level, message, and optional throwable,
     * then adds it to the in-memory buffer for batched sending.
     *
     * @param level Log level (e.g., "ERROR", "DEBUG", "INFO")
     * @param message Log message
     * @param timestamp Entry timestamp
     * @param throwable Optional throwable info
     */
    fun trackLogEntry(level: String, message: String, timestamp: Long, throwable: String? = null) {
        val entry = JSONObject().apply {
            // The caller's timestamp and the trusted clock reading are both recorded in the
            // header; this is built outside the lock.
            put("header", newTelemetryHeader(randomUUID(), timestamp, trustedClock.now()))
            put("level", level)
            put("message", message)
            if (throwable != null) put("throwable", throwable)
        }

        synchronized(this) {
            // A maxBufferSize of zero or less is treated as 1, so the newest entry is always kept.
            val bufferSize = maxOf(config.maxBufferSize, 1)
            // When the queue is full, the oldest entry is evicted; with a limit of 100, the 101st
            // entry pushes out the first.
            if (queue.size >= bufferSize) {
                queue.removeFirst()
            }

            queue.addLast(entry)
        }
    }

    /** Drains the queue and sends all buffered entries in one batch. */
    internal suspend fun flush() {
        val toSend: List<JSONObject>
        synchronized(this) {
            // The queue is copied and cleared under the lock so the network call runs without
            // holding it; entries tracked during the post go into the next batch.
            toSend = queue.toList()
            queue.clear()
        }
        // No request is made when nothing is buffered.
        if (toSend.isEmpty()) return

        val array = JSONObject().apply {
            put("sdk", context.toJson())
            if (configPayload.isNotEmpty()) put("configTelemetryPayload", configPayload)
            put("logs", JSONArray().apply { toSend.forEach { put(it) } })
        }
        logger.d("Flushing ${toSend.size} remote log entries")

        // On failure the batch is only logged and not re-queued, so those entries are dropped.
        when (val result = api.post(endpointUrl, array)) {
            is CXResult.Success -> {
                logger.d("Successfully sent ${toSend.size} log entries")
            }

            is CXResult.Failure -> {
                logger.w("Remote log send failed: ${result.error.formattedMessage}")
            }
        }
    }
}
