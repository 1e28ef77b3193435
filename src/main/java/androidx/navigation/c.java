/*
 * Holds a value and an integer index, and passes the version to the superclass.
 */
package androidx.navigation;

public final class c extends q0 {
    public final Object b;
    public final int c;

    public c(Object value, int index, int version) {
        super(version);
        this.b = value;
        this.c = index;
    }
}
