/*
 * Immutable value holding five app open settings: two session thresholds, the show-on-resume and
 * multiple-ads flags, and the minutes between background ads. Equality, hashing and text form all
 * cover all five fields, so two instances with equal fields are interchangeable in comparisons and
 * hash-based collections. AppOpenManager starts from DEFAULT, and its dismiss callback reads
 * isEnabledShowOnResume, multipleAds and showOnResumeAfterSession.
 */
package com.garlano.coreprovider.ads.appopen;

import android.support.v4.media.m;

public final class AppOpenRemoteParameters {
    /**
     * The constructor takes arguments in the order splash threshold, resume flag, multiple ads,
     * resume threshold, minutes. DEFAULT therefore has showOnSplashAfterSession 2, both flags
     * false, showOnResumeAfterSession 2 and minutesBetweenBackgroundAds 10.
     */
    public static final AppOpenRemoteParameters DEFAULT = new AppOpenRemoteParameters(2, false, false, 2, 10);

    public final boolean isEnabledShowOnResume;
    public final int showOnSplashAfterSession;
    public final int showOnResumeAfterSession;
    public final boolean multipleAds;
    public final int minutesBetweenBackgroundAds;

    public AppOpenRemoteParameters(int showOnSplashAfterSession, boolean isEnabledShowOnResume, boolean multipleAds, int showOnResumeAfterSession, int minutesBetweenBackgroundAds) {
        this.isEnabledShowOnResume = isEnabledShowOnResume;
        this.showOnSplashAfterSession = showOnSplashAfterSession;
        this.showOnResumeAfterSession = showOnResumeAfterSession;
        this.multipleAds = multipleAds;
        this.minutesBetweenBackgroundAds = minutesBetweenBackgroundAds;
    }
    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AppOpenRemoteParameters)) {
            return false;
        }
        AppOpenRemoteParameters that = (AppOpenRemoteParameters) other;
        if (this.isEnabledShowOnResume != that.isEnabledShowOnResume) {
            return false;
        }
        if (this.showOnSplashAfterSession != that.showOnSplashAfterSession) {
            return false;
        }
        if (this.showOnResumeAfterSession != that.showOnResumeAfterSession) {
            return false;
        }
        if (this.multipleAds != that.multipleAds) {
            return false;
        }
        return this.minutesBetweenBackgroundAds == that.minutesBetweenBackgroundAds;
    }

    @Override
    public final int hashCode() {
        int i = Boolean.hashCode(this.isEnabledShowOnResume) * 31;
        return Integer.hashCode(this.minutesBetweenBackgroundAds) + ((Boolean.hashCode(this.multipleAds) + androidx.media3.exoplayer.h.a(this.showOnResumeAfterSession, androidx.media3.exoplayer.h.a(this.showOnSplashAfterSession, i, 31), 31)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("AppOpenRemoteParameters(isEnabledShowOnResume=");
        sb.append(this.isEnabledShowOnResume);
        sb.append(", showOnSplashAfterSession=");
        sb.append(this.showOnSplashAfterSession);
        sb.append(", showOnResumeAfterSession=");
        sb.append(this.showOnResumeAfterSession);
        sb.append(", multipleAds=");
        sb.append(this.multipleAds);
        sb.append(", minutesBetweenBackgroundAds=");
        return m.j(")", this.minutesBetweenBackgroundAds, sb);
    }
}
