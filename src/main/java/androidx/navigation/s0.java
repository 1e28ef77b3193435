/*
 * Holds only a version; the shared instance uses -1.
 */
package androidx.navigation;

public final class s0 extends q0 {
    public static final s0 b = new s0(-1);

    public s0(int version) {
        super(version);
    }
}
