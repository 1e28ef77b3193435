// Stand-in under the obfuscated name of the Facebook SDK's crash shield: a is the set of classes
// it has turned off after a failure, a(class, throwable) turns one off.
package com.facebook.internal.instrument.crashshield;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class a_2 {
    public static final Set<Class<?>> a = Collections.newSetFromMap(new ConcurrentHashMap<>());

    public static void a(Class<?> shielded, Throwable throwable) {
        a.add(shielded);
    }
}
