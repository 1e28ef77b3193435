package com.facebook.appevents;

import com.tordato.countryradios.CountryRadiosApplication;

/** The application and the Bravovia app key, kept at start for the consent listeners. */
public final class h {
    public static CountryRadiosApplication a;
    public static String b_4;
}
