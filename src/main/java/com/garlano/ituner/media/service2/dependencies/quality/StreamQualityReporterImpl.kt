/*
 * Tracks playback of one playable and its current stream wrapper, and turns player lifecycle
 * callbacks into success or failure reports. reportPlayableBegin is expected first: it resets the
 * wrapper. reportWrapperBegin follows for each stream tried. The later callbacks act on whatever
 * playable and wrapper were last set, and most skip their work while those are null.
 * Database-backed reports and analytics happen only while the network is available. The
 * Crashlytics log runs only where Utils.isAffectedSamsungDevice() returns true.
 */
package com.garlano.ituner.media.service2.dependencies.quality

import android.content.Context
import android.util.Log

import com.garlano.ituner.MyApplication
import com.garlano.ituner.analytics2.AnalyticsManager2
import com.garlano.ituner.utils.Utils
import com.garlano.mytuner.dataprovider.db.objects.Playable
import com.garlano.mytuner.dataprovider.db.objects.PodcastEpisode
import com.garlano.mytuner.dataprovider.db.objects.Radio
import com.garlano.mytuner.dataprovider.db.objects.StreamWrapper
import com.google.firebase.crashlytics.FirebaseCrashlytics

class StreamQualityReporterImpl(private val context: Context,
                                private val analyticsManager: AnalyticsManager2)
    : StreamQualityReporter {

    /**
     * Set by reportPlayableBegin and read by every later callback. It stays null until the first
     * begin.
     */
    private var playable: Playable? = null
    /**
     * Cleared on each new playable, so a stream from the previous playable is not reported against
     * the new one.
     */
    private var wrapper: StreamWrapper? = null

    /**
     * Passed through to the wrapper's statistics. Null is sent as an empty string.
     */
    private var statisticsOpenSource: String? = null

    /**
     * For a radio, only the wrapper reports, and only when it is non-null, didFail() is true and
     * markInvalidStream is set. A podcast episode reports whatever the wrapper is. The Crashlytics
     * step runs before the network check, so it does not depend on connectivity.
     */
    private fun reportError(playable: Playable?,
                            streamWrapper: StreamWrapper?,
                            errorMessage: String,
                            markInvalidStream: Boolean,
                            addLog: Boolean) {
        if (addLog && Utils.isAffectedSamsungDevice()) {
            val crashlytics = FirebaseCrashlytics.getInstance()
            crashlytics.log("ERROR $TAG: $errorMessage")
            crashlytics.recordException(Exception(errorMessage))
        }

        if (MyApplication.getInstance().isNetworkAvailable) {
            val daoSession = MyApplication.getInstance().database
            if (playable is Radio) {
                if (streamWrapper != null && streamWrapper.didFail() && markInvalidStream) {
                    streamWrapper.reportError(daoSession, errorMessage, playable.title, statisticsOpenSource
                            ?: "")
                }
            } else if (playable is PodcastEpisode) {
                playable.reportError(daoSession)
            }
        }
    }

    /**
     * Only radios reach analytics, and only while online, so podcast errors are not sent here.
     */
    private fun reportErrorToAnalytics(playable: Playable, errorMessage: String) {
        if (playable is Radio) {
            if (MyApplication.getInstance().isNetworkAvailable) {
                analyticsManager.radioPlayError(errorMessage)
            }
        }
    }

    /**
     * Starts a new session by replacing the playable, dropping any previous wrapper and stamping
     * the start time.
     */
    override fun reportPlayableBegin(playable: Playable, statisticsOpenSource: String?) {
        Log.d(TAG, "playable begin - playable=$playable")
        this.playable = playable
        this.statisticsOpenSource = statisticsOpenSource
        this.wrapper = null
        playable.setStartDateToNow()
    }

    override fun reportWrapperBegin(streamWrapper: StreamWrapper) {
        Log.d(TAG, "wrapper begin - playable=$playable  wrapper=$streamWrapper")
        wrapper = streamWrapper
        streamWrapper.setStartDateToNow()
    }

    /**
     * Sets didPlay, which reportPlayableEndWithSuccess checks before it reports a radio success.
     */
    override fun reportWrapperPrepared() {
        Log.d(TAG, "wrapper prepared - playable=$playable  wrapper=$wrapper")
        if (wrapper != null) {
            wrapper!!.run {
                setDidPlay(true)
                setPlayDateToNow()
                setPlayDateToNow()
            }
        }
    }

    override fun reportWrapperHasMetadata() {
        Log.d(TAG, "wrapper has metadata - playable=$playable  wrapper=$wrapper")
        if (wrapper != null) {
            wrapper!!.setHasMetadata(true)
        }
    }

    /**
     * No wrapper is involved, so reportError gets null. For a radio, only Crashlytics and
     * analytics (as "ALL_STREAMS_FAILED") see this failure.
     */
    override fun reportPlayableParseError() {
        Log.d(TAG, "playable parse error - playable=$playable")
        if (playable != null) {
            val message = "The radio could not play"

            reportError(playable!!, null, message, true, true)
            reportErrorToAnalytics(playable!!, "ALL_STREAMS_FAILED")
        }
    }

    /**
     * Marks the stream invalid but skips Crashlytics and analytics, unlike reportPlayerError.
     */
    override fun reportWrapperError() {
        Log.d(TAG, "wrapper error - playable=$playable  wrapper=$wrapper")
        if (playable != null && wrapper != null) {
            val message = "The stream could not play"
            reportError(playable!!, wrapper, message, markInvalidStream = true, addLog = false)
        }
    }

    override fun reportPlayerError(playerTag: String, type: Int, code: Int) {
        Log.d(TAG, "player error - playable=$playable  wrapper=$wrapper")
        if (playable != null && wrapper != null) {
            // For example, tag "exo", type 1 and code 2 give "Player error (tag=exo  type=1
            // code=2)". That text goes to both the wrapper and analytics.
            val message = ("Player error (tag=" + playerTag +
                    "  type=" + type + "  code=" + code +
                    ")")
            reportError(playable!!, wrapper, message, true, true)
            reportErrorToAnalytics(playable!!, message)
        }
    }

    /**
     * Needs both a playable and a wrapper even for podcasts, so a podcast episode with no wrapper
     * set gets no success report. A radio counts only if didPlay is set on the current wrapper, as
     * reportWrapperPrepared does.
     */
    override fun reportPlayableEndWithSuccess() {
        Log.d(TAG, "playable end - playable=$playable  wrapper=$wrapper")
        if (playable != null && wrapper != null) {
            val daoSession = MyApplication.getInstance().database
            if (playable is Radio) {
                if (wrapper != null && wrapper!!.didPlay()) {
                    wrapper!!.reportSuccess(daoSession, statisticsOpenSource ?: "")
                    analyticsManager.radioPlaySuccess()
                }
            } else if (playable is PodcastEpisode) {
                (playable as PodcastEpisode).reportSuccess(daoSession,IGNORE_TIME_PLAYED)
            }
        }
    }

    companion object {
        private const val TAG = "StreamQualityReporter"
        private const val IGNORE_TIME_PLAYED = 99L
    }
}
