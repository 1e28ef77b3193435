/*
 * Implements RecordDao on SharedPreferences and stores each entry as a JSON object under its id
 * string. loadEntry parses that JSON into a StoredEntry with four required numeric fields and
 * three optional fields. saveEntry first checks for an existing entry through loadEntry, then
 * builds the JSON and commits it. Field names pass through com.facebook.appevents.q.k with
 * keyHasher, and two optional keys are assembled from ApiConstants pieces, so reading and writing
 * must build each key the same way. Only insert, insertOrReplace, insertAll, getRecords and clear
 * do work; all other DAO methods throw.
 */
package com.garlano.mytunerlib.request;

import android.content.SharedPreferences;

import com.garlano.mytunerlib.core.TrackedRecord;
import com.garlano.mytunerlib.helper.text.values.common.ApiConstants;
import com.garlano.mytunerlib.lazy.LazyDefaults;
import com.garlano.mytunerlib.prefs.CachedPreferences;
import com.garlano.mytunerlib.request.model.StoredEntry;
import com.garlano.mytunerlib.connectivity.PrefsStore;
import com.garlano.mytunerlib.storage.dao.RecordDao;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * 항목을 JSON 문자열로 SharedPreferences에 저장하고 읽는다. 키는 항목 ID다.
 */
public final class PreferenceStore implements RecordDao {
    /**
     * Not initialized here, so it must be assigned before any load, save or clear, since each of
     * those dereferences it.
     */
    public SharedPreferences prefs;
    public final PrefsStore keyHasher = new PrefsStore();
    public final kotlin.l lazyKeys = new kotlin.l(LazyDefaults.KEYS_INITIALIZER);

    @Override
    public final TrackedRecord findRecord(int limit, String playId) {
        throw new UnsupportedOperationException();
    }

    public final StoredEntry loadEntry(String id) {
        // An id with no stored string yields null rather than an exception.
        String json = prefs.getString(id, null);
        if (json != null) {
            // Gson throws if the stored value is not a JSON object.
            JsonObject o = JsonParser.parseString(json).getAsJsonObject();
            PrefsStore keyHasher = this.keyHasher;
            String kWaveIdx = com.facebook.appevents.q.k("wave", keyHasher);

            // The required fields use o.get directly, so a missing key returns null and the getAs
            // call throws a NullPointerException.
            int opened = o.get(com.facebook.appevents.q.k("opened", keyHasher)).getAsInt();

            int local = o.get(com.facebook.appevents.q.k("local", keyHasher)).getAsInt();

            long lastUpdateTimestamp = o.get(com.facebook.appevents.q.k("large", keyHasher)).getAsLong();

            long userListeningActiveTime = o.get(com.facebook.appevents.q.k("add_event_reminder", keyHasher)).getAsLong();

            JsonElement waveElem = o.has(kWaveIdx) ? o.get(kWaveIdx) : null;
            // An absent key and an explicit JSON null both become a null waveIdx.
            waveElem = (waveElem != null && !(waveElem instanceof JsonNull)) ? waveElem : null;
            Integer waveIdx = (waveElem != null) ? Integer.valueOf(waveElem.getAsInt()) : null;

            StringBuilder builder = new StringBuilder();
            String start = ApiConstants.KEY_START;
            // This append sequence must match the one in saveEntry step for step, or stored titles
            // would be written under one key and looked up under another.
            builder.append(start);
            String separator = ApiConstants.KEY_SEPARATOR;
            builder.append(separator);
            String footer = ApiConstants.FOOTER;
            builder.append(footer);
            builder.append(start);
            String title = ApiConstants.TITLE;
            builder.append(title);
            String joiner = ApiConstants.KEY_JOINER;
            builder.append(joiner);
            builder.append(ApiConstants.KEY_MIDDLE);
            builder.append(separator);
            org.jsoup.helper.b.r(builder, ApiConstants.A11Y_LABEL, joiner, footer, title);
            String titleKey = builder.append(ApiConstants.A11Y_HINT).append(ApiConstants.BUTTON_LABEL).toString();
            JsonElement nameElem = o.has(titleKey) ? o.get(titleKey) : null;
            nameElem = (nameElem != null && !(nameElem instanceof JsonNull)) ? nameElem : null;
            String mediaTitle = (nameElem != null) ? nameElem.getAsString() : null;

            // The state key comes from the same helper call that saveEntry uses.
            String stateKey = androidx.versionedparcelable.a_2.q();
            JsonElement stateElem = o.has(stateKey) ? o.get(stateKey) : null;
            stateElem = (stateElem != null && !(stateElem instanceof JsonNull)) ? stateElem : null;
            String mediaState = (stateElem != null) ? stateElem.getAsString() : null;

            return new StoredEntry(opened, local, lastUpdateTimestamp, userListeningActiveTime, waveIdx, mediaTitle, mediaState);
        }
        return null;
    }

    public final long saveEntry(TrackedRecord entry, boolean overwrite) {
        StoredEntry parsed = this.loadEntry(String.valueOf(entry.getId()));
        // When the entry exists and overwrite is false, nothing is written, and the stored opened
        // value is returned instead of the id.
        if (parsed != null && !overwrite) {
            return parsed.opened;
        }
        SharedPreferences.Editor editor = this.prefs.edit();
        String key = String.valueOf(entry.getId());
        // Throws ClassCastException if the record is not a StoredEntry.
        StoredEntry e = (StoredEntry) entry;

        JsonObject json = new JsonObject();
        PrefsStore keyHasher = this.keyHasher;
        json.addProperty(com.facebook.appevents.q.k("opened", keyHasher), Integer.valueOf(e.opened));
        json.addProperty(com.facebook.appevents.q.k("local", keyHasher), Integer.valueOf(e.local));
        json.addProperty(com.facebook.appevents.q.k("large", keyHasher), Long.valueOf(e.lastUpdateTimestamp));
        json.addProperty(com.facebook.appevents.q.k("add_event_reminder", keyHasher), Long.valueOf(e.userListeningActiveTime));
        Integer waveIdx = e.waveIndex;
        // Null optional fields are left out rather than written as JSON null, and loadEntry treats
        // absence and null the same way.
        if (waveIdx != null) {
            json.addProperty(com.facebook.appevents.q.k("wave", keyHasher), waveIdx);
        }

        String mediaTitle = e.mediaTitle;
        if (mediaTitle != null) {
            StringBuilder sb = new StringBuilder();
            String start = ApiConstants.KEY_START;
            sb.append(start);
            String separator = ApiConstants.KEY_SEPARATOR;
            sb.append(separator);
            String footer = ApiConstants.FOOTER;
            sb.append(footer);
            sb.append(start);
            String title = ApiConstants.TITLE;
            sb.append(title);
            String joiner = ApiConstants.KEY_JOINER;
            sb.append(joiner);
            sb.append(ApiConstants.KEY_MIDDLE);
            sb.append(separator);
            org.jsoup.helper.b.r(sb, ApiConstants.A11Y_LABEL, joiner, footer, title);
            json.addProperty(sb.append(ApiConstants.A11Y_HINT).append(ApiConstants.BUTTON_LABEL).toString(), mediaTitle);
        }

        String mediaState = e.mediaState;
        if (mediaState != null) {
            json.addProperty(androidx.versionedparcelable.a_2.q(), mediaState);
        }

        // commit writes synchronously before returning, and the id is returned whatever the commit
        // result is.
        editor.putString(key, json.toString()).commit();
        return entry.getId();
    }

    @Override
    public final long insert(TrackedRecord entry) {
        return this.saveEntry(entry, false);
    }

    @Override
    public final long insertOrReplace(TrackedRecord entry) {
        return this.saveEntry(entry, true);
    }

    @Override
    public final List insertAll(List list) {
        ArrayList ids = new ArrayList<>(kotlin.collections.p_2.i0(list, 10));
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            // No overwrite is used here, so for an id that already exists the list receives that
            // entry's stored opened value.
            ids.add(Long.valueOf(saveEntry((TrackedRecord) iterator.next(), false)));
        }
        return ids;
    }

    @Override
    public final List getRecords(int limit) {
        SharedPreferences prefs = this.prefs;
        Set keys;
        // For CachedPreferences, each raw key from the delegate is decoded with keyCodec and the
        // keySecret value before it is used to load the entry.
        if (prefs instanceof CachedPreferences) {
            CachedPreferences pref = (CachedPreferences) prefs;
            Iterable storedKeys = kotlin.collections.n.k1(pref.delegate.getAll().keySet());
            ArrayList plainKeys = new ArrayList<>(kotlin.collections.p_2.i0(storedKeys, 10));
            for (String storedKey : (Iterable<String>) storedKeys) {
                String secret = (String) pref.keySecret.getValue();
                plainKeys.add(pref.keyCodec.decode(secret, storedKey));
            }
            keys = kotlin.collections.n.k1(plainKeys);
        } else {
            keys = kotlin.collections.n.k1(prefs.getAll().keySet());
        }

        Iterable limited = kotlin.collections.n.c1(keys, limit);

        // 저장된 키마다 항목을 읽고, 읽히지 않는 항목은 건너뛴다.
        ArrayList out = new ArrayList<>();
        for (String itemKey : (Iterable<String>) limited) {
            StoredEntry one = this.loadEntry(itemKey);
            if (one != null) out.add(one);
        }
        return out;
    }

    @Override
    public final List findRecords(int limit, String playId) {
        // throw null raises a NullPointerException.
        throw null;
    }

    @Override
    public final List getLatest(int limit) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final TrackedRecord getRecord(long id, String playId) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final TrackedRecord getRecord(long id) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final int deleteRecord(long id) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        SharedPreferences prefs = this.prefs;
        // Removes every key in this preferences file, not only the entries written here, and
        // commits synchronously.
        prefs.edit().clear().commit();
    }

    @Override
    public final int touchRecord(long id) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final int deleteRecords(ArrayList list) {
        throw new UnsupportedOperationException();
    }
}
