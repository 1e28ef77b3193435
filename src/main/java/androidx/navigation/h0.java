/*
 * Declares one method that takes an s and returns an Object.
 */
package androidx.navigation;

public interface h0 extends a_2 {
    Object a(s source);
}
