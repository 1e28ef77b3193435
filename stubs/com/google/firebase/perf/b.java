// Obfuscated name of the performance monitoring component (see FirebasePerformance here) that the
// splash asks the Firebase app for; it hands on to the stand-in's instance.
package com.google.firebase.perf;

public final class b {
    public final FirebasePerformance a = FirebasePerformance.getInstance();
}
