package com.garlano.ituner.media.service2;

public abstract class CoroutineDispatchers {

    public static final kotlinx.coroutines.android.b mainDispatcher;

    public static final kotlinx.coroutines.scheduling.c defaultDispatcher;

    public static final kotlinx.coroutines.android.b uiDispatcher;

    static {
        kotlinx.coroutines.scheduling.d dispatcher = kotlinx.coroutines.P.a;

        mainDispatcher = kotlinx.coroutines.internal.n.a;
        defaultDispatcher = kotlinx.coroutines.scheduling.c.c;
        // uiDispatcher is the same object as mainDispatcher, not a separate dispatcher.
        uiDispatcher = mainDispatcher;
    }
}
