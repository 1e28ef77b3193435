/*
 * Immutable, serializable value object holding adaptive bitrate tuning: quality-switch durations,
 * a bandwidth fraction, default and per-network initial bitrate estimates, live-edge offsets, live
 * playback speed bounds and a screen-resolution flag. The constructor copies each of its 21
 * arguments into a public final field with no checks, so callers own validation. equals, hashCode
 * and toString each cover all 21 fields in declaration order. A new field has to be added to the
 * constructor and to all three methods, or equal configs could hash differently and printed
 * configs would hide the value.
 */
package com.cyleren;

import java.io.Serializable;

/**
 * Adaptive Bitrate config
 */
public final class AdaptiveConfig implements Serializable {
    /**
     * There is no explicit serialVersionUID, so Java serialization derives one from the class
     * shape; adding, removing or retyping a field changes it, and configs serialized before the
     * change will fail to read back.
     */
    public final int minDurationForQualityIncreaseMs;
    public final int maxDurationForQualityDecreaseMs;
    public final int minDurationToRetainAfterDiscardMs;
    public final float bandwidthFraction;
    public final long initialBitrateEstimate;
    public final int slidingWindowMaxWeight;
    public final int bandwidthOverride;
    public final long initialBitrateEstimateWifi;
    public final long initialBitrateEstimate2G;
    public final long initialBitrateEstimate3G;
    public final long initialBitrateEstimateLte;
    public final long initialBitrateEstimate5G;
    public final long initialBitrateEstimate5GNsa;
    public final long initialBitrateEstimate5GSa;
    public final long initialBitrateEstimate5GMmWave;
    public final long liveTargetOffsetMs;
    public final long liveMinOffsetMs;
    public final long liveMaxOffsetMs;
    /**
     * The only boolean field; hashCode passes the running result first and this value second, the
     * reverse of the argument order used by the int and long combine helpers.
     */
    public final boolean ignoreDeviceScreenResolution;
    public final float liveMinPlaybackSpeed;
    public final float liveMaxPlaybackSpeed;

    /**
     * Arguments are positional in field order, and eleven consecutive parameters from
     * initialBitrateEstimateWifi to liveMaxOffsetMs are all long, so swapped arguments still
     * compile. No range checks are made: negative durations, a zero or NaN fraction, or a minimum
     * speed above the maximum are all stored as given.
     */
    public AdaptiveConfig(
            int minDurationForQualityIncreaseMs,
            int maxDurationForQualityDecreaseMs,
            int minDurationToRetainAfterDiscardMs,
            float bandwidthFraction,
            long initialBitrateEstimate,
            int slidingWindowMaxWeight,
            int bandwidthOverride,
            long initialBitrateEstimateWifi,
            long initialBitrateEstimate2G,
            long initialBitrateEstimate3G,
            long initialBitrateEstimateLte,
            long initialBitrateEstimate5G,
            long initialBitrateEstimate5GNsa,
            long initialBitrateEstimate5GSa,
            long initialBitrateEstimate5GMmWave,
            long liveTargetOffsetMs,
            long liveMinOffsetMs,
            long liveMaxOffsetMs,
            boolean ignoreDeviceScreenResolution,
            float liveMinPlaybackSpeed,
            float liveMaxPlaybackSpeed
    ) {
        this.minDurationForQualityIncreaseMs = minDurationForQualityIncreaseMs;
        this.maxDurationForQualityDecreaseMs = maxDurationForQualityDecreaseMs;
        this.minDurationToRetainAfterDiscardMs = minDurationToRetainAfterDiscardMs;
        this.bandwidthFraction = bandwidthFraction;
        this.initialBitrateEstimate = initialBitrateEstimate;
        this.slidingWindowMaxWeight = slidingWindowMaxWeight;
        this.bandwidthOverride = bandwidthOverride;
        this.initialBitrateEstimateWifi = initialBitrateEstimateWifi;
        this.initialBitrateEstimate2G = initialBitrateEstimate2G;
        this.initialBitrateEstimate3G = initialBitrateEstimate3G;
        this.initialBitrateEstimateLte = initialBitrateEstimateLte;
        this.initialBitrateEstimate5G = initialBitrateEstimate5G;
        this.initialBitrateEstimate5GNsa = initialBitrateEstimate5GNsa;
        this.initialBitrateEstimate5GSa = initialBitrateEstimate5GSa;
        this.initialBitrateEstimate5GMmWave = initialBitrateEstimate5GMmWave;
        this.liveTargetOffsetMs = liveTargetOffsetMs;
        this.liveMinOffsetMs = liveMinOffsetMs;
        this.liveMaxOffsetMs = liveMaxOffsetMs;
        this.ignoreDeviceScreenResolution = ignoreDeviceScreenResolution;
        this.liveMinPlaybackSpeed = liveMinPlaybackSpeed;
        this.liveMaxPlaybackSpeed = liveMaxPlaybackSpeed;
    }

    /**
     * The identity check comes first, then instanceof, which also returns false for null; the
     * class is final, so no subclass can break symmetry. Fields are then compared one at a time
     * and the first difference returns false. The three floats use Float.compare, so NaN equals
     * NaN and 0.0f differs from -0.0f, matching the bit-based Float.hashCode; every other field
     * uses ==.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AdaptiveConfig)) {
            return false;
        }
        AdaptiveConfig other = (AdaptiveConfig) obj;
        if (this.minDurationForQualityIncreaseMs != other.minDurationForQualityIncreaseMs) {
            return false;
        }
        if (this.maxDurationForQualityDecreaseMs != other.maxDurationForQualityDecreaseMs) {
            return false;
        }
        if (this.minDurationToRetainAfterDiscardMs != other.minDurationToRetainAfterDiscardMs) {
            return false;
        }
        if (Float.compare(this.bandwidthFraction, other.bandwidthFraction) != 0) {
            return false;
        }
        if (this.initialBitrateEstimate != other.initialBitrateEstimate) {
            return false;
        }
        if (this.slidingWindowMaxWeight != other.slidingWindowMaxWeight) {
            return false;
        }
        if (this.bandwidthOverride != other.bandwidthOverride) {
            return false;
        }
        if (this.initialBitrateEstimateWifi != other.initialBitrateEstimateWifi) {
            return false;
        }
        if (this.initialBitrateEstimate2G != other.initialBitrateEstimate2G) {
            return false;
        }
        if (this.initialBitrateEstimate3G != other.initialBitrateEstimate3G) {
            return false;
        }
        if (this.initialBitrateEstimateLte != other.initialBitrateEstimateLte) {
            return false;
        }
        if (this.initialBitrateEstimate5G != other.initialBitrateEstimate5G) {
            return false;
        }
        if (this.initialBitrateEstimate5GNsa != other.initialBitrateEstimate5GNsa) {
            return false;
        }
        if (this.initialBitrateEstimate5GSa != other.initialBitrateEstimate5GSa) {
            return false;
        }
        if (this.initialBitrateEstimate5GMmWave != other.initialBitrateEstimate5GMmWave) {
            return false;
        }
        if (this.liveTargetOffsetMs != other.liveTargetOffsetMs) {
            return false;
        }
        if (this.liveMinOffsetMs != other.liveMinOffsetMs) {
            return false;
        }
        if (this.liveMaxOffsetMs != other.liveMaxOffsetMs) {
            return false;
        }
        if (this.ignoreDeviceScreenResolution != other.ignoreDeviceScreenResolution) {
            return false;
        }
        if (Float.compare(this.liveMinPlaybackSpeed, other.liveMinPlaybackSpeed) != 0) {
            return false;
        }
        return Float.compare(this.liveMaxPlaybackSpeed, other.liveMaxPlaybackSpeed) == 0;
    }

    public final int hashCode() {
        // Seeds the running hash with the first field times 31. Integer.hashCode returns the int
        // itself, so a minDurationForQualityIncreaseMs of 2500 starts result at 77500. Each
        // following line feeds one field and the running result to a combine helper, in the same
        // order that equals checks them.
        int result = Integer.hashCode(this.minDurationForQualityIncreaseMs) * 31;
        result = NetworkInfoParser.hashCombineInt(this.maxDurationForQualityDecreaseMs, result);
        result = NetworkInfoParser.hashCombineInt(this.minDurationToRetainAfterDiscardMs, result);
        // Float fields go through this helper, with the running result and the multiplier 31
        // passed explicitly.
        result = com.airbnb.lottie.model.layer.e.b(this.bandwidthFraction, result, 31);
        result = NetworkInfoParser.hashCombineLong(this.initialBitrateEstimate, result);
        result = NetworkInfoParser.hashCombineInt(this.slidingWindowMaxWeight, result);
        result = NetworkInfoParser.hashCombineInt(this.bandwidthOverride, result);
        result = NetworkInfoParser.hashCombineLong(this.initialBitrateEstimateWifi, result);
        result = NetworkInfoParser.hashCombineLong(this.initialBitrateEstimate2G, result);
        result = NetworkInfoParser.hashCombineLong(this.initialBitrateEstimate3G, result);
        result = NetworkInfoParser.hashCombineLong(this.initialBitrateEstimateLte, result);
        result = NetworkInfoParser.hashCombineLong(this.initialBitrateEstimate5G, result);
        result = NetworkInfoParser.hashCombineLong(this.initialBitrateEstimate5GNsa, result);
        result = NetworkInfoParser.hashCombineLong(this.initialBitrateEstimate5GSa, result);
        result = NetworkInfoParser.hashCombineLong(this.initialBitrateEstimate5GMmWave, result);
        result = NetworkInfoParser.hashCombineLong(this.liveTargetOffsetMs, result);
        result = NetworkInfoParser.hashCombineLong(this.liveMinOffsetMs, result);
        result = NetworkInfoParser.hashCombineLong(this.liveMaxOffsetMs, result);
        result = NetworkInfoParser.hashCombineBoolean(result, this.ignoreDeviceScreenResolution);
        result = com.airbnb.lottie.model.layer.e.b(this.liveMinPlaybackSpeed, result, 31);
        // The last field is added without a further multiply. For example, liveMaxPlaybackSpeed
        // 1.0f adds its Float.hashCode bits, 0x3F800000, to the running result.
        return Float.hashCode(this.liveMaxPlaybackSpeed) + result;
    }

    /**
     * Renders every field as name=value in declaration order inside AdaptiveConfig(...); numbers
     * use Java's default string conversion, so 0.75f prints as 0.75.
     */
    public final String toString() {
        return "AdaptiveConfig(minDurationForQualityIncreaseMs=" + this.minDurationForQualityIncreaseMs + ", maxDurationForQualityDecreaseMs=" + this.maxDurationForQualityDecreaseMs + ", minDurationToRetainAfterDiscardMs=" + this.minDurationToRetainAfterDiscardMs + ", bandwidthFraction=" + this.bandwidthFraction + ", initialBitrateEstimate=" + this.initialBitrateEstimate + ", slidingWindowMaxWeight=" + this.slidingWindowMaxWeight + ", bandwidthOverride=" + this.bandwidthOverride + ", initialBitrateEstimateWifi=" + this.initialBitrateEstimateWifi + ", initialBitrateEstimate2G=" + this.initialBitrateEstimate2G + ", initialBitrateEstimate3G=" + this.initialBitrateEstimate3G + ", initialBitrateEstimateLte=" + this.initialBitrateEstimateLte + ", initialBitrateEstimate5G=" + this.initialBitrateEstimate5G + ", initialBitrateEstimate5GNsa=" + this.initialBitrateEstimate5GNsa + ", initialBitrateEstimate5GSa=" + this.initialBitrateEstimate5GSa + ", initialBitrateEstimate5GMmWave=" + this.initialBitrateEstimate5GMmWave + ", liveTargetOffsetMs=" + this.liveTargetOffsetMs + ", liveMinOffsetMs=" + this.liveMinOffsetMs + ", liveMaxOffsetMs=" + this.liveMaxOffsetMs + ", ignoreDeviceScreenResolution=" + this.ignoreDeviceScreenResolution + ", liveMinPlaybackSpeed=" + this.liveMinPlaybackSpeed + ", liveMaxPlaybackSpeed=" + this.liveMaxPlaybackSpeed + ")";
    }
}
