package com.garlano.ituner.media.service2.dependencies.quality

import com.garlano.mytuner.dataprovider.db.objects.Playable
import com.garlano.mytuner.dataprovider.db.objects.StreamWrapper

/**
 * What the player tells of one playback, for the listening statistics: the playable and its
 * source, each stream tried, and how the playback ended.
 */
interface StreamQualityReporter {
    fun reportPlayableBegin(playable: Playable, statisticsOpenSource: String?)
    fun reportWrapperBegin(streamWrapper: StreamWrapper)
    fun reportWrapperPrepared()
    fun reportWrapperHasMetadata()
    fun reportPlayableParseError()
    fun reportWrapperError()
    fun reportPlayerError(playerTag: String, type: Int, code: Int)
    fun reportPlayableEndWithSuccess()
}
