// Stand-in under the obfuscated name of the GeoTruth SDK's task that starts it (see GeoTruth here),
// run as a coroutine block.
package de.geo.truth.external;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class b implements Function2<Object, Continuation<? super Unit>, Object> {
    public b(int arity, Continuation<?> completion) {
    }

    @Override
    public Object invoke(Object scope, Continuation<? super Unit> continuation) {
        GeoTruth.enabled = true;
        return Unit.INSTANCE;
    }
}
