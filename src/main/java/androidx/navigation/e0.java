/*
 * Holds a Throwable and fixes the version at Integer.MAX_VALUE.
 */
package androidx.navigation;

public final class e0 extends q0 {
    public final Throwable b;

    public e0(Throwable cause) {
        super(Integer.MAX_VALUE);
        this.b = cause;
    }
}
