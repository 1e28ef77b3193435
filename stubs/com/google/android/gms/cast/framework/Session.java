package com.google.android.gms.cast.framework;

/** Stand-in for the Cast framework's session type: a session is connected while it is current. */
public abstract class Session {
    public abstract boolean isConnected();
}
