package com.google.android.material.shape;

/**
 * The interstitials' pacing holder (the app's own code under this name), e(kind): kind 17 is the
 * ad-quality SDK's start listener, kind 18 the interstitials' gate. The statics give the pacing
 * that the interstitials' log reports: i() the clicks between two shows, j() the time between two
 * shows in ms, h() how the two combine (1 either, 2 both).
 */
public final class e {
    public final int a;

    public e(int a) {
        this.a = a;
    }

    public static int i() {
        return 3;
    }

    public static long j() {
        return 120_000L;
    }

    public static int h() {
        return 1;
    }
}
