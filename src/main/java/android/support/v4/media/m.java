package android.support.v4.media;

/** The app's outlined string building: the builder with the value, then the suffix. */
public final class m {

    public static String j(String suffix, int value, StringBuilder builder) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String m(String suffix, StringBuilder builder, boolean value) {
        return builder.append(value).append(suffix).toString();
    }

    public static String o(StringBuilder builder, long value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    /** The error for a collection that was to be empty: it names the first element found. */
    public static IllegalArgumentException c(java.util.Iterator<?> iterator) {
        return new IllegalArgumentException("Unexpected element: " + iterator.next());
    }

    public static String l(String a, String b, String c) {
        return a + b + c;
    }

    public static void y(StringBuilder builder, String a, String b, String c, String d) {
        builder.append(a).append(b).append(c).append(d);
    }
}
