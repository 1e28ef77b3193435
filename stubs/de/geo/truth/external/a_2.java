// Stand-in under the obfuscated name of the GeoTruth SDK's task that stops it (see GeoTruth here),
// run as a coroutine block.
package de.geo.truth.external;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class a_2 implements Function2<Object, Continuation<? super Unit>, Object> {
    public a_2(int arity, Continuation<?> completion) {
    }

    @Override
    public Object invoke(Object scope, Continuation<? super Unit> continuation) {
        GeoTruth.enabled = false;
        return Unit.INSTANCE;
    }
}
