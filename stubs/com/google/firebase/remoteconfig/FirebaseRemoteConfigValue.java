// Stand-in for a value of the remote configuration service (see FirebaseRemoteConfig here): its
// text, read as the service reads it, and where it came from (obfuscated names: b = source,
// a() = asBoolean(), c() = asLong(), d() = asString()).
package com.google.firebase.remoteconfig;

import java.util.regex.Pattern;

public final class FirebaseRemoteConfigValue {
    private static final Pattern TRUE = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    private static final Pattern FALSE = Pattern.compile("^(0|false|f|no|n|off|)$", Pattern.CASE_INSENSITIVE);
    private final String value;
    private final int source;
    public final int b;

    FirebaseRemoteConfigValue(String value, int source) {
        this.value = value;
        this.source = source;
        this.b = source;
    }

    public String asString() {
        return value;
    }

    public boolean asBoolean() {
        if (TRUE.matcher(value).matches()) return true;
        if (FALSE.matcher(value).matches()) return false;
        throw new IllegalArgumentException("[Value: " + value + "] cannot be converted to a boolean.");
    }

    public long asLong() {
        return value.isEmpty() ? 0L : Long.parseLong(value.trim());
    }

    public boolean a() {
        return asBoolean();
    }

    public long c() {
        return asLong();
    }

    public String d() {
        return asString();
    }

    public int getSource() {
        return source;
    }
}
