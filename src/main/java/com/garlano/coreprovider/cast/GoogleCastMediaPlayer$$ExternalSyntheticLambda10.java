/*
 * Adapts GoogleCastMediaPlayer.retryInitCastContext into an Rx Function. It binds one player and
 * the time of that player's first init attempt, then maps the stream of init completions to the
 * retry schedule that repeatWhen uses.
 */
package com.garlano.coreprovider.cast;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

public final /* synthetic */ class GoogleCastMediaPlayer$$ExternalSyntheticLambda10 implements Function {
    public final /* synthetic */ GoogleCastMediaPlayer player;
    public final /* synthetic */ long startTime;

    public /* synthetic */ GoogleCastMediaPlayer$$ExternalSyntheticLambda10(GoogleCastMediaPlayer googleCastMediaPlayer, long startTime) {
        this.player = googleCastMediaPlayer;
        this.startTime = startTime;
    }

    public final Object apply(Object completed) throws Exception {
        return this.player.retryInitCastContext(this.startTime, (Flowable<Object>) (Flowable) completed);
    }
}
