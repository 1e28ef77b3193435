/*
 * Implements EntryStore on SharedPreferences, storing each StoredEvent as a JSON string under the
 * decimal text of its id. saveEntry and parseEntry form the write and read round trip. The insert
 * methods write only when the id's key holds no string. Reads scan a fixed key range, so events
 * are listed only when their ids fall inside it.
 */
package com.garlano.mytunerlib.dispatch.storage.prefs;

import android.content.SharedPreferences;

import com.garlano.mytunerlib.connectivity.store.EntryStore;
import com.garlano.mytunerlib.data.TimedEventSource;
import com.garlano.mytunerlib.data.events.StoredEvent;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.n;
import kotlin.ranges.e;
import kotlin.ranges.f;

// Saves info using Shared Prefs
public final class SharedPrefsStorage implements EntryStore {
    /**
     * Must be assigned before any call, since nothing in the class sets it and every read and
     * write goes through it.
     */
    public SharedPreferences prefs;

    @Override // com.garlano.mytunerlib.connectivity.store.EntryStore
    public final void clear() {
        // Removes every key in this preferences file, whether an entry or not; commit blocks until
        // the write finishes.
        this.prefs.edit().clear().commit();
    }

    @Override // com.garlano.mytunerlib.connectivity.store.EntryStore
    public final int deleteById(long id) {
        return -1;
    }

    @Override // com.garlano.mytunerlib.connectivity.store.EntryStore
    public final TimedEventSource getFirst(int i, String str) {
        // The argument 1 does not limit getEntries, so n.F0 receives the full scan; both
        // parameters are ignored.
        return (StoredEvent) n.F0(getEntries(1));
    }

    // Reads the entries stored under the keys 1 to 5
    @Override // com.garlano.mytunerlib.connectivity.store.EntryStore
    public final List getEntries(int i) {
        ArrayList arrayList = new ArrayList();
        // The parameter i plays no part, so every call scans the same keys whatever count is asked
        // for.
        e it = new f(1, 5, 1).iterator();
        while (it.c) {
            int nextInt = it.nextInt();
            String value = this.prefs.getString(String.valueOf(nextInt), null);
            // Absent keys are skipped, so the result may be empty; a stored string that parseEntry
            // cannot read throws and aborts the whole scan.
            if (value != null) {
                arrayList.add(parseEntry(value));
            }
        }
        return (List) arrayList;
    }

    @Override // com.garlano.mytunerlib.connectivity.store.EntryStore
    public final List findAll(int i, String str) {
        throw null;
    }

    @Override // com.garlano.mytunerlib.connectivity.store.EntryStore
    public final List insertAll(List list) {
        ArrayList arrayList = new ArrayList();
        for (TimedEventSource timedEventSource : (List<TimedEventSource>) list) {
            StoredEvent event = (StoredEvent) timedEventSource;
            long id = event.id;
            String key = String.valueOf(id);
            String value = this.prefs.getString(key, null);
            // A stored string can only parse to a non-null event or throw, so any existing value
            // counts as present and is left as it is.
            if (!((value != null ? parseEntry(value) : null) != null)) {
                id = saveEntry(event);
            }
            // Yields one id per input, in input order, whether the event was written now or was
            // already present.
            arrayList.add(Long.valueOf(id));
        }
        return arrayList;
    }

    @Override // com.garlano.mytunerlib.connectivity.store.EntryStore
    public final int deleteBefore(long time) {
        return 0;
    }

    @Override // com.garlano.mytunerlib.connectivity.store.EntryStore
    public final long insertIfAbsent(TimedEventSource timedEventSource) {
        StoredEvent event = (StoredEvent) timedEventSource;
        long id = event.id;
        String key = String.valueOf(id);
        String value = this.prefs.getString(key, null);
        // E.g. if key "7" already holds a string, 7 is returned and nothing is written.
        return ((value != null ? parseEntry(value) : null) != null) ? id : saveEntry(event);
    }

    @Override // com.garlano.mytunerlib.connectivity.store.EntryStore
    public final TimedEventSource getById(long id) {
        return null;
    }

    @Override // com.garlano.mytunerlib.connectivity.store.EntryStore
    public final List getRecent(int i) {
        return getEntries(i);
    }

    @Override // com.garlano.mytunerlib.connectivity.store.EntryStore
    public final TimedEventSource getByIdAndKey(long id, String str) {
        return null;
    }

    @Override // com.garlano.mytunerlib.connectivity.store.EntryStore
    public final long insert(TimedEventSource timedEventSource) {
        // Overwrites any entry already stored under the same id, unlike insertIfAbsent.
        return saveEntry((StoredEvent) timedEventSource);
    }

    @Override // com.garlano.mytunerlib.connectivity.store.EntryStore
    public final int deleteAll(ArrayList arrayList) {
        return 0;
    }

    /**
     * Property names here must match the ones parseEntry reads, or saved entries will not load
     * back.
     */
    public final long saveEntry(StoredEvent event) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("action_alarm_notification_dismiss", Long.valueOf(event.id));
        jsonObject.addProperty("burst", Long.valueOf(event.createdAt));
        jsonObject.addProperty("opened", Integer.valueOf(event.slot));
        jsonObject.addProperty("local", Integer.valueOf(event.kind));
        jsonObject.addProperty("purchase", Long.valueOf(event.expiresAt));
        jsonObject.addProperty("artists", event.title);
        jsonObject.addProperty("artist", event.subtitle);
        String json = jsonObject.toString();
        // An event with id 42 is written under key "42" but lies outside the range getEntries
        // scans.
        this.prefs.edit().putString(String.valueOf(event.id), json).commit();
        return event.id;
    }

    public static StoredEvent parseEntry(String str) {
        int i;
        // Each of the seven properties must exist: for a missing one, get returns null and the
        // following getAs call throws.
        JsonObject jsonObject = JsonParser.parseString(str).getAsJsonObject();
        long asLong = jsonObject.get("action_alarm_notification_dismiss").getAsLong();
        long asLong2 = jsonObject.get("burst").getAsLong();
        int asInt = jsonObject.get("opened").getAsInt();
        int asInt2 = jsonObject.get("local").getAsInt();
        long asLong3 = jsonObject.get("purchase").getAsLong();
        String asString = jsonObject.get("artists").getAsString();
        String asString2 = jsonObject.get("artist").getAsString();
        // E.g. id 0 with slot 3 comes back as id 3 and slot 3; a positive id passes through
        // unchanged.
        if (asLong > 0) {
            i = asInt;
        } else {
            // Without a positive id the slot number is used as id
            i = asInt;
            asLong = i;
        }
        // Argument order differs from the JSON order: id, createdAt, expiresAt, slot, kind, title,
        // subtitle.
        return new StoredEvent(asLong, asLong2, asLong3, i, asInt2, asString, asString2);
    }
}
