package com.google.firebase.heartbeatinfo;

/** The app-open ads' session info holder (the app's own code under this name); the ads keep it and read nothing from it yet. */
public final class e {
}
