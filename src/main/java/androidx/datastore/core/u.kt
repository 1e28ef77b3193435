/*
 * Adapts upstream flow values for a downstream collector through one collector class whose integer
 * mode, fixed at construction, selects one of twenty-four conversions or filters, or a default.
 * Each value goes through the single branch for that mode. Mapping modes cast the value and throw
 * on an unexpected type or constant. Filter modes test the type or content and quietly drop values
 * that fail. Results go straight to the wrapped collector, and no state is kept between calls, so
 * the order of values is preserved.
 */
package androidx.datastore.core

import android.location.Location
import com.garlano.coreprovider.cast.CastStatus
import com.garlano.ituner.cast.CastConnectionState
import com.garlano.ituner.media.service2.dependencies.metadata.TimedMetadata
import com.garlano.ituner.media.service2.dependencies.metadata.TrackMetadata
import com.garlano.mytunerlib.bands.LowHighBands
import com.garlano.mytunerlib.bands.MediumBand
import com.garlano.mytunerlib.catalog.model.sort.filter.TrafficRecord
import com.garlano.mytunerlib.connectivity.CellularBandWidth
import com.garlano.mytunerlib.connectivity.sources.CellularDetailsState
import com.garlano.mytunerlib.connectivity.sources.flows.WiFiBandWidth
import com.garlano.mytunerlib.connectivity.sources.flows.types.CellularState
import com.garlano.mytunerlib.connectivity.sources.flows.types.NetworkSpeed
import com.garlano.mytunerlib.events.PlaybackEvent
import com.garlano.mytunerlib.events.PlayedRadioEvent
import com.garlano.mytunerlib.events.PlayerControlsEvent
import com.garlano.mytunerlib.monitor.status.network.BandwidthState
import com.garlano.mytunerlib.sync.Priority
import com.garlano.mytunerlib.sync.PriorityLevel
import com.garlano.mytunerlib.sync.PushTokenRecord
import com.garlano.mytunerlib.sync.SourceKind
import com.google.firebase.crashlytics.internal.model.u0
import de.geo.truth.W0
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import org.slf4j.helpers.h
import java.util.Collections
import kotlin.reflect.E

/**
 * A [FlowCollector] that maps or filters each value according to the mode [a]
 * and passes the result on to the downstream collector [b].
 */
class u : FlowCollector<Any?> {
    /**
     * The mode selector. Values outside 0–23 fall to the default branch, which forwards only
     * non-null values.
     */
    @JvmField
    val a: Int

    /**
     * Receives every mapped or accepted value. Dropped values never reach it.
     */
    @JvmField
    val b: FlowCollector<Any?>

    constructor(b: FlowCollector<Any?>, a: Int) {
        this.a = a
        this.b = b
    }

    // The middle argument is not used.
    constructor(b: FlowCollector<Any?>, unused: Any?, a: Int) {
        this.a = a
        this.b = b
    }

    /**
     * Suspends for as long as the downstream emit does. A value of the wrong type throws from the
     * cast in mapping modes, but is only skipped in type-test modes.
     */
    override suspend fun emit(value: Any?) {
        when (a) {
            0 -> {
                // A g0 state rethrows the throwable it holds, and a c state forwards its b
                // payload. An e0 or s0 state is treated as an error.
                val state = value as q0
                when (state) {
                    is g0 -> throw state.b
                    is c -> b.emit(state.b)
                    is e0, is s0 -> throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            // The ordinal 2 maps to CONNECTED. Any ordinal above 3 throws.
            1 -> {
                // Cast status constants are matched by their position.
                val connectionState = when ((value as CastStatus).ordinal) {
                    0 -> CastConnectionState.NOT_CONNECTED
                    1 -> CastConnectionState.CONNECTING
                    2 -> CastConnectionState.CONNECTED
                    3 -> CastConnectionState.DISCONNECTING
                    else -> throw NoWhenBranchMatchedException()
                }
                b.emit(connectionState)
            }
            // An empty string is dropped. A null or non-String value makes the cast throw.
            2 -> if ((value as String).length > 0) {
                b.emit(value)
            }
            3 -> {
                val metadata = value as TimedMetadata
                val track = metadata.track
                val timestamp = metadata.date
                // A null track still yields a record that keeps the timestamp, with empty text
                // fields, zero duration and the tag "MASTER_API_NULL". Otherwise the track's
                // fields are copied and tagged "MASTER_API_PARSE".
                b.emit(
                    if (track == null)
                        TrackMetadata("", "", "", "", 0L, timestamp, "MASTER_API_NULL")
                    else
                        TrackMetadata(track.artist, track.title, track.album, track.coverUrl, track.durationMillis(), timestamp, "MASTER_API_PARSE")
                )
            }
            4 -> {
                val state = value as BandwidthState
                val level = when (state) {
                    is CellularState -> PriorityLevel.MEDIUM
                    is CellularDetailsState -> PriorityLevel.HIGH
                    else -> throw NoWhenBranchMatchedException()
                }
                // One clock reading fills both time fields, so they are always equal.
                val timestamp = System.currentTimeMillis()
                b.emit(PushTokenRecord(timestamp, level, timestamp, E.Y(state)))
            }
            5 -> {
                // Only these two events are accepted. Any other PlaybackEvent throws.
                val endpoint = when (value as PlaybackEvent) {
                    PlayedRadioEvent -> "played_radio"
                    PlayerControlsEvent -> "player_controls"
                    else -> throw NoWhenBranchMatchedException()
                }
                val timestamp = System.currentTimeMillis()
                b.emit(TrafficRecord(endpoint, timestamp, timestamp, SourceKind.PLAYER))
            }
            6 -> if (value is PlayerControlsEvent) {
                b.emit(value)
            }
            7 -> {
                // LOW and HIGH map to LowHighBands, while MEDIUM maps to MediumBand.
                val mappedValue = when (value as Priority) {
                    PriorityLevel.LOW -> LowHighBands.LOW
                    PriorityLevel.MEDIUM -> MediumBand.MEDIUM
                    PriorityLevel.HIGH -> LowHighBands.HIGH
                    else -> throw NoWhenBranchMatchedException()
                }
                b.emit(mappedValue)
            }
            8 -> {
                // Wraps the single location in an immutable one-element list.
                b.emit(Collections.singletonList(value as Location))
            }
            9 -> if (value is MediumBand) {
                b.emit(value)
            }
            10 -> {
                b.emit(u0.o(value as List<Any?>))
            }
            11 -> if (value is BandwidthState) {
                b.emit(value)
            }
            12 -> {
                // Uses the same state-to-level mapping as mode 4, but emits the level on its own.
                val state = value as BandwidthState
                val level = when (state) {
                    is CellularState -> PriorityLevel.MEDIUM
                    is CellularDetailsState -> PriorityLevel.HIGH
                    else -> throw NoWhenBranchMatchedException()
                }
                b.emit(level)
            }
            13 -> if (value is CellularBandWidth) {
                b.emit(value)
            }
            14 -> if (value is WiFiBandWidth) {
                b.emit(value)
            }
            // Behaves exactly like mode 14.
            15 -> if (value is WiFiBandWidth) {
                b.emit(value)
            }
            16 -> if (value is NetworkSpeed) {
                b.emit(value)
            }
            17 -> if (value is CellularBandWidth) {
                b.emit(value)
            }
            18 -> {
                b.emit(v(value as List<Any?>))
            }
            19 -> {
                // Forwards every value of the inner flow and suspends until that flow completes.
                // Later upstream values wait until then.
                b.emitAll(value as Flow<Any?>)
            }
            // Null, empty and whitespace-only text are all dropped. For example, "  " is skipped,
            // while " a" passes unchanged.
            20 -> if (!(value as CharSequence?).isNullOrBlank()) {
                b.emit(value)
            }
            21 -> if (value is W0) {
                b.emit(value)
            }
            22 -> {
                // Behaves exactly like mode 8.
                b.emit(Collections.singletonList(value as Location))
            }
            23 -> {
                b.emit(h.e(value as List<Any?>))
            }
            else -> if (value != null) {
                // In the default branch, null is the only value that is dropped.
                b.emit(value)
            }
        }
    }
}
