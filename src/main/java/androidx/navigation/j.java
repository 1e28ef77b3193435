/*
 * Holds the singleton context key and a factory for T. The factory combines a Y built from the
 * serializer and producer, a single e made from the list, a new handler and the given scope.
 */
package androidx.navigation;

import java.util.Collections;
import java.util.List;

public final class j implements kotlin.coroutines.k {
    /**
     * u0.getKey returns this shared instance.
     */
    public static final j a = new j();

    public static T a(j0 serializer, List list, kotlinx.coroutines.internal.d scope, kotlin.jvm.functions.a_2 producer, int i) {
        // bit 4 of the mask marks an omitted list
        if ((i & 4) != 0) {
            list = kotlin.collections.EmptyList.INSTANCE;
        }
        Y y = new Y(serializer, producer);
        io.valnetra.c handler = new io.valnetra.c();
        return new T(y, Collections.singletonList(new e(list, null)), handler, scope);
    }
}
