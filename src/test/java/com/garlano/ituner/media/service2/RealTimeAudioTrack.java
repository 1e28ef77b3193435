package com.garlano.ituner.media.service2;

import android.media.AudioTrack;
import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAudioTrack;

/**
 * The host's audio output, playing at the audio's own rate: Robolectric's takes each write as
 * played at once, so a stream would end as soon as it is read. What it has played follows the
 * (test-driven) clock while it plays.
 */
@Implements(AudioTrack.class)
public class RealTimeAudioTrack extends ShadowAudioTrack {

    @RealObject
    private AudioTrack track;

    private long playedMillis;
    private long startedAt = -1;

    @Implementation
    protected void native_start() {
        startedAt = SystemClock.uptimeMillis();
    }

    @Implementation
    protected void native_pause() {
        playedMillis = millisPlayed();
        startedAt = -1;
    }

    @Override
    @Implementation
    protected void flush() {
        super.flush();
        playedMillis = 0;
        startedAt = startedAt < 0 ? -1 : SystemClock.uptimeMillis();
    }

    @Override
    @Implementation
    protected int getPlaybackHeadPosition() {
        return (int) Math.min(super.getPlaybackHeadPosition(), millisPlayed() * track.getSampleRate() / 1000);
    }

    private long millisPlayed() {
        return playedMillis + (startedAt < 0 ? 0 : SystemClock.uptimeMillis() - startedAt);
    }
}
