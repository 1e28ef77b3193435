/*
 * On each call, builds a list of traffic records for the current player state. Each of two state
 * checks adds one record when it matches, and filterNotNull drops the checks that did not match.
 * ResolveLambda runs this inside coroutineScope.
 */
package com.garlano.mytunerlib.cell.async

import com.garlano.mytunerlib.catalog.model.sort.filter.TrafficRecord
import com.garlano.mytunerlib.managers.player.PlayerStateManager
import com.garlano.mytunerlib.signals.PlayerDetailVisible
import com.garlano.mytunerlib.signals.PlayingInBackground
import com.garlano.mytunerlib.sync.DefaultCategory
import kotlinx.coroutines.CoroutineScope

class CollectEventsLambda(private val owner: PlayerStateEventSource) : suspend (CoroutineScope) -> List<TrafficRecord> {

    /**
     * Both time fields share one millisecond reading. For example, in PlayerDetailVisible the
     * result is a single "player_detail" record with DefaultCategory. A provider that is not a
     * PlayerStateManager throws ClassCastException.
     */
    override suspend fun invoke(p1: CoroutineScope): List<TrafficRecord> = listOf(
        if((owner.components.playerStateProvider as PlayerStateManager).state.value is PlayerDetailVisible) DefaultCategory.let { _cat ->
            System.currentTimeMillis().let {
                TrafficRecord(
                    "player_detail",
                    it,
                    it,
                    _cat
                )
            }
        } else null,
        if((owner.components.playerStateProvider as PlayerStateManager).state.value is PlayingInBackground) DefaultCategory.let { _cat ->
            System.currentTimeMillis().let {
                TrafficRecord(
                    "playing_in_background",
                    it,
                    it,
                    _cat
                )
            }
        } else null
    ).filterNotNull()
}
