package com.garlano.mytunerlib.request.provider.service;

import com.garlano.mytunerlib.prefs.BillingDetails;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlinx.coroutines.flow.FlowCollector;

public final class FlowEmitter implements FlowCollector {
    public final int kind;
    public final ListFlowSource handler;

    public FlowEmitter(ListFlowSource listFlowSource, int i) {
        this.kind = i;
        this.handler = listFlowSource;
    }

    /**
     * Both kinds forward the value to handler.handle. If the handler suspends, that marker is
     * returned so the collector suspends too. Otherwise the handler's result is dropped and Unit is
     * returned. A value that is not BillingDetails throws ClassCastException.
     */
    @Override
    public final Object emit(Object billingDetails, Continuation continuation) {
        Object unit;

        switch (this.kind) {
            case 0:
                Object handled = this.handler.handle((BillingDetails) billingDetails, continuation);
                unit = handled == CoroutineSingletons.COROUTINE_SUSPENDED ? handled : Unit.INSTANCE;
                break;
            default:
                Object handled2 = this.handler.handle((BillingDetails) billingDetails, continuation);
                unit = handled2 == CoroutineSingletons.COROUTINE_SUSPENDED ? handled2 : Unit.INSTANCE;
                break;
        }
        return unit;
    }
}
