/*
 * Uncaught-exception handler that, on the first crash in the process, sends a STOP_MONITORING
 * bundle for the application. If GDPR consent was given, it then sends a START_MONITORING bundle,
 * and in every case it interrupts the failing thread.
 */
package com.cyleren;

import android.app.Application;
import android.os.Bundle;

import java.util.concurrent.atomic.AtomicBoolean;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    public static final AtomicBoolean crashing = new AtomicBoolean(false);
    public final Application application;
    public final com.bumptech.glide.util.pool.a_2 pool;
    public final com.google.android.material.snackbar.e monitorConfig;

    public CrashHandler(Application application, com.bumptech.glide.util.pool.a_2 pool, com.google.android.material.snackbar.e monitorConfig) {
        this.application = application;
        this.pool = pool;
        this.monitorConfig = monitorConfig;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        thread.getName();
        throwable.getMessage();
        com.bumptech.glide.util.pool.a_2 pool = this.pool;
        pool.getClass();
        // Static flag: only the first uncaught exception in the process sends the bundles, and
        // later ones only interrupt their thread.
        if (!crashing.getAndSet(true)) {
            Application application = this.application;
            try {
                AppComponents appComponents = AppHolder.appComponents;
                appComponents.getThreadPool().getClass();
                Bundle bundle = new Bundle();
                NetworkInfoParser.putExecutionType(bundle, ExecutionType.STOP_MONITORING);
                com.facebook.internal.security.a_2.a(application, bundle);
                // Consent is read through the NetworkMonitor held in monitorConfig.a at the moment
                // of the crash.
                if (((NetworkMonitor) this.monitorConfig.a).isGdprConsentGiven()) {
                    appComponents.getThreadPool().getClass();
                    Bundle bundle2 = new Bundle();
                    NetworkInfoParser.putExecutionType(bundle2, ExecutionType.START_MONITORING);
                    com.facebook.internal.security.a_2.a(application, bundle2);
                }
            } catch (Exception e) {
                // Failures while sending are swallowed, so the handler always reaches the
                // interrupt.
                pool.getClass();
            }
        }
        thread.interrupt();
    }
}
