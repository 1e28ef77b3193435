/*
 * Routes throwables to a replaceable CrashListener as LoadResult objects. The report method treats
 * every non-cancellation error as non-fatal, while handle asks the ErrorClassifier. Both rethrow a
 * CancellationException, dispatching it first only when it is a TimeoutCancellationException. A
 * fatal throwable from handle is remembered in pendingThrowable and rethrown.
 */
package com.garlano.mytunerlib.crash;

import com.garlano.mytunerlib.datastore.LoadResult;
import com.garlano.mytunerlib.datastore.error.ErrorClassifier;

import java.lang.ref.WeakReference;
import java.util.concurrent.CancellationException;

import kotlinx.coroutines.TimeoutCancellationException;

public final class CrashReporter {
    public static volatile Throwable pendingThrowable;
    public static volatile WeakReference lastReported;
    public static final CrashReporter INSTANCE = new CrashReporter();
    public static volatile ErrorClassifier handler = new com.google.android.material.shape.e(19);
    public static volatile CrashListener reporter = new com.google.firebase.heartbeatinfo.e();
    public static final ThreadLocal markerLocal = new ThreadLocal();

    /**
     * Unlike handle, this method never consults handler, never rethrows a non-cancellation error
     * and has no pendingThrowable shortcut.
     */
    public static void report(Throwable th) {
        if (th instanceof CancellationException) {
            if (th instanceof TimeoutCancellationException) {
                dispatch(new LoadResult(th, false, false));
            }

            throw (CancellationException) th;
        } else {
            // Clears this thread's marker before reporting, so the next error on the thread starts
            // without it.
            if (((String) markerLocal.get()) != null) {
                markerLocal.remove();
            }

            dispatch(new LoadResult(th, false, false));
        }
    }

    public static void dispatch(LoadResult loadResult) {
        Throwable th = loadResult.error;
        WeakReference weakReference = lastReported;
        // Compares by identity: the same object sent twice in a row goes out once. When
        // lastReported is null or its referent was collected, the test is against null, so a
        // LoadResult with a null error is dropped.
        if (th == (weakReference != null ? (Throwable) weakReference.get() : null)) {
            return;
        }

        reporter.onCrash(loadResult);
        // Stored only after onCrash returns; if onCrash throws, nothing is remembered and the same
        // error can be sent again.
        lastReported = new WeakReference(loadResult.error);
    }

    public static void handle(Throwable th) {
        // A throwable already treated as fatal is not classified or dispatched again if it reaches
        // handle once more.
        if (th == pendingThrowable) {
            return;
        }

        if (th instanceof CancellationException) {
            if (th instanceof TimeoutCancellationException) {
                dispatch(new LoadResult(th, false, false));
            }

            throw (CancellationException) th;
        }

        boolean isFatal = handler.isFatal(th);
        if (((String) markerLocal.get()) != null) {
            markerLocal.remove();
        }

        LoadResult loadResult = new LoadResult(th, isFatal, isFatal);
        if (isFatal) {
            pendingThrowable = th;
            dispatch(loadResult);
            // sneakyThrow throws th itself; writing throw here only tells the compiler the branch
            // ends, and no RuntimeException is ever produced.
            throw sneakyThrow(th);
        } else {
            dispatch(loadResult);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
