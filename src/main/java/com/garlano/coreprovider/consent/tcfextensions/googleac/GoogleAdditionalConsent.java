package com.garlano.coreprovider.consent.tcfextensions.googleac;

import java.util.Arrays;

/**
 * The Additional Consent string that the consent platform stores (IABTCF_AddtlConsent, such as
 * "2~1301.3234~dv."): its second part lists, dot-separated, the providers the user consented to.
 */
public final class GoogleAdditionalConsent {
    private final String consentString;

    public GoogleAdditionalConsent(String consentString) {
        this.consentString = consentString == null ? "" : consentString;
    }

    public boolean isVendorConsented(String providerId) {
        String[] parts = consentString.split("~");
        return parts.length > 1 && Arrays.asList(parts[1].split("\\.")).contains(providerId);
    }
}
