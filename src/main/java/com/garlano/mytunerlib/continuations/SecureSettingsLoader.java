/*
 * Builds its settings sources from one PlayerHolder created on the given Context. The holder's
 * recordStore becomes webStorage and its preferencesLazy value becomes preferences, both taken in
 * the constructor. A further value is prepared from an X bound to this instance and kept in
 * lazyDataStore. flushStatistics passes one timestamp through webStorage.B for a fixed list of
 * record kinds, leaving out those in the caller's set.
 */
package com.garlano.mytunerlib.continuations;

import android.content.Context;

import androidx.datastore.core.X;

import com.garlano.mytunerlib.data.MetricEvent;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.Iterator;
import java.util.Set;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import kotlin.collections.J;
import kotlin.l;

public final class SecureSettingsLoader {

    public final Context context;
    public final boolean enabled;
    public final com.garlano.ituner.media.service2.dependencies.unavailable.PlayerHolder unavailableBackend;
    public final androidx.webkit.internal.s webStorage;
    public final com.garlano.mytunerlib.core.storage.settings.prefs.api.PreferenceSource preferences;
    public final l lazyDataStore;
    public final Object lock;
    /**
     * Declared volatile, so a value written by one thread is seen by later reads on other threads
     * without holding lock.
     */
    public volatile String cachedValue;

    public SecureSettingsLoader(Context context, boolean enabled) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        this.context = context;
        this.enabled = enabled;
        com.garlano.ituner.media.service2.dependencies.unavailable.PlayerHolder playerHolder = new com.garlano.ituner.media.service2.dependencies.unavailable.PlayerHolder(context);
        this.unavailableBackend = playerHolder;
        this.webStorage = (androidx.webkit.internal.s) playerHolder.recordStore;
        // getValue is called here, so the preferences are obtained during construction; the cast
        // requires that value to be a PreferenceSource.
        this.preferences = (com.garlano.mytunerlib.core.storage.settings.prefs.api.PreferenceSource) ((l) playerHolder.preferencesLazy).getValue();
        X initializer = new X(this, 8);
        this.lazyDataStore = new l(initializer);
        this.lock = new Object();
    }

    // Applies the timestamp to every known record kind except those in the given set.
    public final void flushStatistics(long timestamp, Set set) {
        // The thirteen kinds listed here are the full candidate set; a record kind defined
        // elsewhere is never flushed unless it is also added to this array.
        Set kinds = kotlin.collections.k.l0(new com.garlano.mytunerlib.data.records.types.RecordKind[]{MetricEvent.TYPE, com.garlano.mytunerlib.events.model.EventLog.TYPE, com.garlano.mytunerlib.catalog.model.sort.HomeScreenRecord.TYPE, com.garlano.mytunerlib.catalog.CellRecord.FACTORY, com.garlano.mytunerlib.catalog.model.StreamRecord.FACTORY, com.garlano.mytunerlib.catalog.model.sort.EqualizerRecord.TYPE, com.garlano.mytunerlib.catalog.model.sort.filter.TrafficRecord.TYPE, com.garlano.mytunerlib.sync.PushTokenRecord.TYPE, com.garlano.mytunerlib.sync.RadioContainer.EventRecord.TYPE, com.garlano.mytunerlib.data.records.CommonRecord.TYPE, com.garlano.mytunerlib.catalog.model.ScheduledRecord.FACTORY, com.garlano.mytunerlib.request.navigation.NavigationRecord.TYPE, com.garlano.mytunerlib.media.DubRecord.TYPE});
        for (Iterator it = ((Set) J.w(kinds, set)).iterator(); it.hasNext(); ) {
            // Every remaining kind receives the same timestamp; an element that is not a
            // RecordKind would throw ClassCastException at this cast.
            this.webStorage.B((com.garlano.mytunerlib.data.records.types.RecordKind) it.next()).b(timestamp);
        }
    }
}
