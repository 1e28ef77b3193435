// Obfuscated name the splash uses for the remote configuration's settings and their builder (see
// com.google.firebase.remoteconfig.FirebaseRemoteConfig in stubs/): a = fetch timeout, b = minimum
// interval between fetches, both in seconds, with the service's defaults.
package androidx.media3.exoplayer.video;

public final class r {
    public long a = 60L;
    public long b = 43200L;

    public r() {}

    public r(int kind) {}
}
