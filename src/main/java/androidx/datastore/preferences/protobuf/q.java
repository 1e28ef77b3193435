package androidx.datastore.preferences.protobuf;

/** The app's outlined string building: five values into a new builder, four more and the text. */
public final class q {

    public static StringBuilder z(String a, String b, String c, String d, String e) {
        return new StringBuilder().append(a).append(b).append(c).append(d).append(e);
    }

    public static String m(StringBuilder builder, String a, String b, String c, String d) {
        return builder.append(a).append(b).append(c).append(d).toString();
    }
}
