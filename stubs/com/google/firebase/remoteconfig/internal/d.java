// Obfuscated name of the remote configuration's set of values and its builder (see
// com.google.firebase.remoteconfig.b in stubs/): c() = a new builder, b = the values as JSON,
// a() = the built set.
package com.google.firebase.remoteconfig.internal;

import org.json.JSONObject;

public final class d {
    public JSONObject b = new JSONObject();

    public static d c() {
        return new d();
    }

    public d a() {
        return this;
    }
}
