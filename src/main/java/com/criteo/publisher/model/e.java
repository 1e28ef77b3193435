package com.criteo.publisher.model;

/**
 * The consent platform's outcome as the consent listeners read it (obfuscated name): c_3 is the
 * TCF consent string the platform stored (IABTCF_TCString), i() whether the user consented.
 */
public final class e {
    public final Object c_3;
    private final boolean consented;

    public e(String tcString, boolean consented) {
        this.c_3 = tcString;
        this.consented = consented;
    }

    public boolean i() {
        return consented;
    }
}
