/*
 * On each lifecycle start and stop, launches a GlobalScope coroutine that awaits a new
 * GamesStatusAwaiter or GamesStatusAwaiterAlt for the stored MainApplication. Neither job is kept,
 * so nothing here cancels them.
 */
package com.garlano.ituner;

import kotlinx.coroutines.GlobalScope;

public final class SessionLifecycleObserver implements androidx.lifecycle.DefaultLifecycleObserver {
    public final MainApplication app;

    public SessionLifecycleObserver(MainApplication mainApplication) {
        this.app = mainApplication;
    }

    @Override
    public final void onStart(androidx.lifecycle.LifecycleOwner owner) {
        // With EmptyCoroutineContext and no dispatcher, launch runs on Dispatchers.Default, not
        // the main thread.
        kotlinx.coroutines.BuildersKt.launch(GlobalScope.INSTANCE, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new GamesStatusAwaiter(this.app).await(continuation));
    }

    @Override
    public final void onStop(androidx.lifecycle.LifecycleOwner owner) {
        kotlinx.coroutines.BuildersKt.launch(GlobalScope.INSTANCE, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new GamesStatusAwaiterAlt(this.app).await(continuation));
    }
}
