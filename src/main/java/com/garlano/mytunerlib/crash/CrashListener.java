/*
 * Single-method callback; CrashReporter.dispatch hands each non-duplicate LoadResult to onCrash.
 */
package com.garlano.mytunerlib.crash;

import com.garlano.mytunerlib.datastore.LoadResult;

public interface CrashListener {
    void onCrash(LoadResult loadResult);
}
