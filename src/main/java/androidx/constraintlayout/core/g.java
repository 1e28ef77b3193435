package androidx.constraintlayout.core;

/** The ordinal of one of the app's enums that are kept as ints counted from 1 (0 is null). */
public final class g {

    public static int e(int value) {
        if (value == 0) {
            throw null;
        }
        return value - 1;
    }

    /** The values of such an enum of count values: 1 to count. */
    public static int[] f(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }
}
