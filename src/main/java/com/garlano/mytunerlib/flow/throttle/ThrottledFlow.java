/*
 * Wraps an upstream flow so each collection routes items through a ThrottledCollector built from
 * the downstream collector, the Ticker and the delay, then reports suspension or completion to the
 * caller.
 */
package com.garlano.mytunerlib.flow.throttle;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Collects the upstream flow through a ThrottledCollector that forwards to the downstream collector.
 */
public final class ThrottledFlow implements Flow {
    public final Flow upstream;
    public final Ticker handler;
    public final long delayMillis;

    public ThrottledFlow(Flow upstream, Ticker handler, long delayMillis) {
        this.upstream = upstream;
        this.handler = handler;
        this.delayMillis = delayMillis;
    }

    @Override
    public final Object collect(FlowCollector downstream, Continuation continuation) {
        // A fresh collector is made for each collect call, so separate collections never share
        // collector state.
        ThrottledCollector collector = new ThrottledCollector(downstream, handler, delayMillis);
        Object result = upstream.collect(collector, continuation);
        // Passing COROUTINE_SUSPENDED back lets the caller resume later; any other result means
        // upstream has finished.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) return result;
        return Unit.INSTANCE;
    }
}
