/*
 * Applies an equalizer preset to the local player's effects, or switches the equalizer off.
 */
package com.garlano.ituner.media.service2

import android.media.audiofx.Equalizer

/**
 * A preset index of -1 disables the equalizer.
 * */
internal suspend fun applyEqualizerPresetCoroutine(
    service: PlaybackPresenter,
    presetIndex: Short
) {
    // A null effect means there is no equalizer, so the call returns without changing anything.
    val equalizer =
        ((service.playbackController.localPlayer.effects.b_4) as Equalizer?)
            ?: return
    if (presetIndex != (-1).toShort()) {
        equalizer.usePreset(presetIndex)
        equalizer.enabled = true
    } else {
        equalizer.enabled = false
    }
}
