/*
 * Shared static handles to the kotlinx main, default and IO dispatchers, set once at class load.
 */
package com.garlano.ituner.media.service2;

public abstract class CoroutineDispatchers {

    public static final kotlinx.coroutines.MainCoroutineDispatcher mainDispatcher;

    public static final kotlinx.coroutines.CoroutineDispatcher defaultDispatcher;

    public static final kotlinx.coroutines.MainCoroutineDispatcher uiDispatcher;

    public static final kotlinx.coroutines.CoroutineDispatcher io = kotlinx.coroutines.Dispatchers.getIO();

    static {
        mainDispatcher = kotlinx.coroutines.Dispatchers.getMain();
        defaultDispatcher = kotlinx.coroutines.Dispatchers.getDefault();
        // uiDispatcher is the same instance as mainDispatcher, not a separate dispatcher.
        uiDispatcher = mainDispatcher;
    }
}
