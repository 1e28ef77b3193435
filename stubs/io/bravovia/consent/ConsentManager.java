// Stand-in for the Bravovia SDK's consent switch: it keeps the consent it was given, sends nothing.
package io.bravovia.consent;

import android.content.Context;

public final class ConsentManager {
    volatile boolean consented;

    public void set(Context context, boolean consented) {
        this.consented = consented;
    }
}
