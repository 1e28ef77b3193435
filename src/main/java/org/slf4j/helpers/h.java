package org.slf4j.helpers;

/** The app's globals, set at start from the manifest's meta-data. */
public final class h {
    /** The app's codename. */
    public static String c_3;
    /** The app's store address. */
    public static String d_3;
    /** Set while the IP location is still awaited; its answer or failure clears it. */
    public static boolean f = true;
    /** The last IP location, or null. */
    public static Object e;
    /**
     * The app's configuration, which tells among other things whether the user bought premium: a
     * com.airbnb.lottie.network.c.
     */
    public static com.airbnb.lottie.network.c g_3;
}
