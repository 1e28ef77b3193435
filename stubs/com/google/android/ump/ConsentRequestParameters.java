package com.google.android.ump;

/** Stand-in for the consent platform's request parameters; it holds none. */
public final class ConsentRequestParameters {
    public static final class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
