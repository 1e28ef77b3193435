/*
 * Declares a single method that returns a b0.
 */
package androidx.navigation;

public interface r0 {
    b0 a();
}
