package androidx.constraintlayout.core;

/** The ordinal of one of the app's enums that are kept as ints counted from 1 (0 is null). */
public final class g {

    public static int e(int value) {
        if (value == 0) {
            throw null;
        }
        return value - 1;
    }
}
