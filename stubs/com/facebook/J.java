// Stand-in under the obfuscated name of the Facebook SDK's user settings: e and f are the automatic
// app-event logging settings (c = on, d = when set), a stores them, b tells whether they were loaded.
package com.facebook;

import java.util.concurrent.atomic.AtomicBoolean;

public final class J {
    public static final J a = new J();
    public static final AtomicBoolean b = new AtomicBoolean(false);
    public static final Setting e = new Setting();
    public static final Setting f = new Setting();

    public static final class Setting {
        public volatile boolean c;
        public volatile long d;
    }

    /** Loads the settings; nothing is stored between runs here. */
    public void e() {
        b.set(true);
    }

    /** Stores one setting; the fields already hold its value. */
    public void m(Setting setting) {
    }
}
