// Obfuscated name the app's code uses for androidx.core's bundleOf: a(pairs) hands on to it.
package com.google.firebase;

import android.os.Bundle;
import androidx.core.os.BundleKt;
import kotlin.Pair;

public final class b {
    @SafeVarargs
    public static Bundle a(Pair<String, ?>... pairs) {
        return BundleKt.bundleOf(pairs);
    }
}
