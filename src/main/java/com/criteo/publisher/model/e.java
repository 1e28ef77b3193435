package com.criteo.publisher.model;

import com.garlano.coreprovider.consent.tcfextensions.googleac.GoogleAdditionalConsent;

/**
 * The consent platform's outcome as the consent listeners read it (obfuscated name): c_3 is the
 * TCF consent string the platform stored (IABTCF_TCString), d its Additional Consent
 * (IABTCF_AddtlConsent), b_4 the ads choice (1 personalised, 2 non-personalised, 3 limited,
 * 4 unknown), i() whether the user consented.
 */
public final class e {
    public final Object c_3;
    public final Object d;
    public final int b_4;
    private final boolean consented;

    public e(String tcString, String additionalConsent, boolean consented) {
        this.c_3 = tcString;
        this.d = new GoogleAdditionalConsent(additionalConsent);
        this.b_4 = consented ? 1 : 2;
        this.consented = consented;
    }

    public boolean i() {
        return consented;
    }
}
