package com.garlano.coreprovider.ads;


/**
 * Holds a shared instance that is created once in the static initializer.
 */
public abstract class AdsHolder {

    public static final kotlin.Lazy defaultSingleton;

    static {
        androidx.navigation.internal.b action = new androidx.navigation.internal.b( 2 );

        // Created once when the class loads; every caller shares this instance.
        defaultSingleton = kotlin.LazyKt.lazy(action);
    }

}
