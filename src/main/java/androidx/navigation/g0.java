/*
 * Holds a Throwable together with the version passed to the superclass.
 */
package androidx.navigation;

public final class g0 extends q0 {
    public final Throwable b;

    public g0(Throwable cause, int version) {
        super(version);
        this.b = cause;
    }
}
