/*
 * Handles a flow error in one of two modes, chosen by the public constructor that built it. The
 * controller mode logs the error and resets playback state. The callback mode lets the given
 * function decide whether the error also goes to Crashlytics.
 */
package com.garlano.ituner.media.player

import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * The private constructor pairs each type code with a matching owner, so the casts in invoke hold
 * for every instance.
 */
class PlayerErrorHandler private constructor(
    private val type: Int,
    private val owner: Any,
) {
    constructor(controller: PlaybackController) : this(0, controller)
    constructor(onError: (Throwable) -> Boolean) : this(1, onError)

    suspend operator fun invoke(flow: FlowCollector<*>, error: Throwable) {
        when (type) {
            0 -> {
                Timber.e(error, "Error while observing remote player connection")
                val controller = owner as PlaybackController
                controller.switchPlayer(1)
                // resumeAfterSwitch is read into the host's flags before it is cleared, and
                // position -1 is written last. A null fragmentHost skips only the flag update.
                controller.fragmentHost?.applyPlaybackFlags(false, controller.resumeAfterSwitch)
                controller.resumeAfterSwitch = false
                controller.position = -1L
            }
            else -> {
                // A true answer from the callback records the error in Crashlytics, while false
                // only logs it locally.
                if ((owner as (Throwable) -> Boolean).invoke(error)) {
                    FirebaseCrashlytics.getInstance().recordException(error)
                } else {
                    Timber.e(error, "Handled error")
                }
            }
        }
    }
}
