// Obfuscated name the app's code uses for androidx.preference's PreferenceManager helpers:
// b(context) = the default preferences' file name, as PreferenceManager names it (its own
// method is private).
package androidx.preference;

import android.content.Context;

public final class v {
    public static String b(Context context) {
        return context.getPackageName() + "_preferences";
    }
}
