package com.garlano.ituner.media.player.cast

import com.garlano.coreprovider.cast.CastStatus
import com.garlano.ituner.cast.CastConnectionState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Kind 0: the cast player's states as the controller's connection states, constant by constant. */
class CastFlowMapper(private val source: Flow<CastStatus>, private val kind: Int) : Flow<CastConnectionState> {

    override suspend fun collect(collector: FlowCollector<CastConnectionState>) {
        source.collect { status -> collector.emit(CastConnectionState.entries[status.ordinal]) }
    }
}
