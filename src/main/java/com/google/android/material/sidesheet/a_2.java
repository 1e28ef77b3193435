package com.google.android.material.sidesheet;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** The app's JSON lookup: a member of an object, null when it is missing or JSON null. */
public final class a_2 {

    public static JsonElement a(JsonObject json, String key) {
        JsonElement element = json.get(key);
        return element == null || element.isJsonNull() ? null : element;
    }
}
