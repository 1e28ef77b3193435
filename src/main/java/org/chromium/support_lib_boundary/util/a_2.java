package org.chromium.support_lib_boundary.util;

import android.content.Context;

import com.tordato.radios.mx.R;

/** The app's static helpers under this name. */
public final class a_2 {
    private a_2() {
    }

    /** True when the consent prompt is not shown again: the user bought premium, which has no ads. */
    public static boolean I(Context context) {
        return com.facebook.appevents.iap.s.h(context, R.string.pref_key_other_did_buy_inapp, false);
    }
}
