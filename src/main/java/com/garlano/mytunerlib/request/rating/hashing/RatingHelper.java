/*
 * Reads and writes RatingEntry data through the web storage held by dataSource, and hashes tokens.
 * Storage calls catch every Throwable, wrap it in an i, and turn the raw result into a Result2
 * through s.x, so failures come back as values rather than exceptions. digestToken reads its
 * digest algorithm name through the digester settings. It returns a Base64 string and rethrows any
 * failure unchanged.
 */
package com.garlano.mytunerlib.request.rating.hashing;

import android.support.v4.media.m;
import android.util.Base64;

import com.garlano.mytunerlib.TunesDatabase;
import com.garlano.mytunerlib.continuations.SecureSettingsLoader;
import com.garlano.mytunerlib.continuations.SyncRepository;
import com.garlano.mytunerlib.request.Failure;
import com.garlano.mytunerlib.request.PreferenceStore;
import com.garlano.mytunerlib.request.Result2;
import com.garlano.mytunerlib.request.Success;
import com.garlano.mytunerlib.request.rating.RatingEntry;
import com.facebook.appevents.iap.s;
import com.facebook.appevents.q;

import java.security.MessageDigest;

import kotlin.NoWhenBranchMatchedException;
import kotlin.i;

public final class RatingHelper {

    public final SyncRepository store;
    public final SecureSettingsLoader dataSource;
    public final io.valnetra.c
    dispatcher;
    public final com.garlano.mytunerlib.connectivity.PrefsStore digester;

    public RatingHelper(
            SyncRepository store,
            SecureSettingsLoader dataSource,
            io.valnetra.c
            dispatcher) {
        this.store = store;
        this.dataSource = dataSource;
        this.dispatcher = dispatcher;
        this.digester = new com.garlano.mytunerlib.connectivity.PrefsStore();
    }

    public final Result2 loadAllPages() {
        Object res;
        try {
            PreferenceStore dataStore = (
                    (TunesDatabase) dataSource.webStorage.enabled
            ).dataStore;
            // Integer.MAX_VALUE is passed as the query argument, so the call is not capped by any
            // smaller number.
            res = dataStore.query(Integer.MAX_VALUE);
        } catch (Throwable th) {
            // Errors are caught here too, along with exceptions, and returned as a value rather
            // than thrown.
            res = new i(th);
        }
        return s.x(res);
    }

    public final Result2 fetchPage(RatingEntry filters) {
        Object res;
        try {
            res = dataSource.webStorage.daoFor(RatingEntry.TYPE).insert(filters);
        } catch (Throwable th) {
            res = new i(th);
        }
        Result2 outcome = s.x(res);

        Result2 result;

        // A Failure is copied with the same cause. A Success must hold a Number, or the cast
        // throws ClassCastException. Any other Result2 throws NoWhenBranchMatchedException.
        if (outcome instanceof Failure) {
            result = new com.garlano.mytunerlib.request.Failure(((Failure) outcome).cause);
        } else if (outcome instanceof Success) {
            ((Number) ((com.garlano.mytunerlib.request.Success) outcome).value).longValue();
            // The stored Number is discarded; the caller gets back the same entry it passed in.
            result = new com.garlano.mytunerlib.request.Success(filters);
        } else {
            throw new NoWhenBranchMatchedException();
        }
        return result;
    }

    public final String digestToken(String str) {
        try {
            // The same name read for "custom_rater" serves both as the MessageDigest algorithm and
            // as the second argument to m.k with the input.
            String algorithm = q.k("custom_rater", digester);
            byte[] digest = MessageDigest.getInstance(algorithm).digest(m.k(str, algorithm).getBytes(kotlin.text.a_2.a));
            dispatcher.getClass();
            // Flag 2 is Base64.NO_WRAP, so the token contains no line breaks.
            return Base64.encodeToString(digest, 2);
        } catch (Throwable th) {
            // A checked exception such as NoSuchAlgorithmException escapes as is, even though the
            // method declares no throws clause.
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable, checked ones included, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
