package com.google.android.gms.cast.framework;

import android.content.Context;

/**
 * Stand-in for the Cast framework's context, which can't start on this host (it needs Google Play
 * services and a cast device). One per application; its session manager holds the cast session that
 * the host side starts and ends as the system's cast dialog would.
 */
public class CastContext {
    private static CastContext shared;
    private final Context context;
    private final SessionManager sessionManager = new SessionManager();

    private CastContext(Context context) {
        this.context = context;
    }

    public static synchronized CastContext getSharedInstance(Context context) {
        if (shared == null || shared.context != context.getApplicationContext()) {
            shared = new CastContext(context.getApplicationContext());
        }
        return shared;
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }
}
