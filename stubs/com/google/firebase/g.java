// Obfuscated name of the Firebase app the stand-ins share: c() = the default app, b(type) = its
// component of that type, created on first request.
package com.google.firebase;

import java.util.HashMap;
import java.util.Map;

public final class g {
    private static final g INSTANCE = new g();
    private final Map<Class<?>, Object> components = new HashMap<>();

    public static g c() {
        return INSTANCE;
    }

    public synchronized <T> T b(Class<T> type) {
        Object component = components.get(type);
        if (component == null) {
            try {
                component = type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("No component " + type.getName(), e);
            }
            components.put(type, component);
        }
        return type.cast(component);
    }
}
