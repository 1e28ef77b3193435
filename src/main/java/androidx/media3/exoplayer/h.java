package androidx.media3.exoplayer;

/** The app's outlined hash step of its value classes: the value added to the hash, times the multiplier. */
public final class h {

    public static int a(int value, int hash, int multiplier) {
        return (hash + Integer.hashCode(value)) * multiplier;
    }
}
