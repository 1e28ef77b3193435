/*
 * Holds one static kotlin.l instance, built once at class load from LazyDefaults.MAIN_SCOPE_PAIR.
 */
package com.garlano.mytunerlib.request.location;

import com.garlano.mytunerlib.lazy.LazyDefaults;

public abstract class Defaults {

    public static final kotlin.l defaultLazy = new kotlin.l(LazyDefaults.MAIN_SCOPE_PAIR);
}
