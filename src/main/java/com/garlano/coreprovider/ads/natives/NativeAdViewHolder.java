/*
 * Wraps a single NativeAdView reference that is fixed at construction.
 */
package com.garlano.coreprovider.ads.natives;

import com.google.android.gms.ads.nativead.NativeAdView;

public final class NativeAdViewHolder {
    public final NativeAdView nativeAdView;

    public NativeAdViewHolder(NativeAdView nativeAdView) {
        this.nativeAdView = nativeAdView;
    }
}
