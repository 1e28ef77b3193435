/*
 * Immutable set of seven remote config values with value equality. The boxed constructor lets each
 * value be absent, substitutes a fixed default for it, then delegates to the primitive
 * constructor, so every instance holds concrete values. equals and hashCode both read exactly the
 * seven fields.
 */
package com.garlano.mytunerlib.core.remote.config.fetch.parsed.model;

import com.facebook.internal.A;

public final class RemoteConfigValues {

    public final boolean enabled;
    public final long pollIntervalMs;
    public final boolean verboseLogging;
    public final int retryCount;
    public final long timeoutMs;
    public final boolean cellularAllowed;
    public final boolean backgroundEnabled;

    public RemoteConfigValues(boolean enabled, long pollIntervalMs, boolean verboseLogging, int retryCount, long timeoutMs, boolean cellularAllowed, boolean backgroundEnabled) {
        this.enabled = enabled;
        this.pollIntervalMs = pollIntervalMs;
        this.verboseLogging = verboseLogging;
        this.retryCount = retryCount;
        this.timeoutMs = timeoutMs;
        this.cellularAllowed = cellularAllowed;
        this.backgroundEnabled = backgroundEnabled;
    }

    // Missing values fall back to their defaults.
    public RemoteConfigValues(Boolean enabled, Long pollIntervalMs, Boolean verboseLogging, Integer retryCount, Long timeoutMs, Boolean cellularAllowed, Boolean backgroundEnabled) {
        // With every argument null the result is enabled true, pollIntervalMs 53023891,
        // verboseLogging true, retryCount 7, timeoutMs 26477, cellularAllowed false and
        // backgroundEnabled false; any non-null argument overrides only its own field.
        this(enabled != null ? enabled.booleanValue() : true, pollIntervalMs != null ? pollIntervalMs.longValue() : 53023891L, verboseLogging != null ? verboseLogging.booleanValue() : true, retryCount != null ? retryCount.intValue() : 7, timeoutMs != null ? timeoutMs.longValue() : 26477L, cellularAllowed != null ? cellularAllowed.booleanValue() : false, backgroundEnabled != null ? backgroundEnabled.booleanValue() : false);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Also returns false for null, and for any object that is not a RemoteConfigValues.
        if (!(obj instanceof RemoteConfigValues)) {
            return false;
        }
        RemoteConfigValues remoteConfigValues = (RemoteConfigValues) obj;
        return this.enabled == remoteConfigValues.enabled && this.pollIntervalMs == remoteConfigValues.pollIntervalMs && this.verboseLogging == remoteConfigValues.verboseLogging && this.retryCount == remoteConfigValues.retryCount && this.timeoutMs == remoteConfigValues.timeoutMs && this.cellularAllowed == remoteConfigValues.cellularAllowed && this.backgroundEnabled == remoteConfigValues.backgroundEnabled;
    }

    @Override
    public final int hashCode() {
        // Booleans contribute 1 or 0; the enabled bit is scaled by 31 before pollIntervalMs is
        // folded in.
        int enabledBit = this.enabled ? 1 : 0;
        int hash = com.facebook.internal.security.a_2.u(enabledBit * 31, this.pollIntervalMs);
        int verboseBit = this.verboseLogging ? 1 : 0;
        int hash2 = com.facebook.internal.security.a_2.u(A.G(this.retryCount, (hash + verboseBit) * 31), this.timeoutMs);
        int cellularBit = this.cellularAllowed ? 1 : 0;
        // The last step folds the two remaining booleans: with hash2 10, cellularAllowed true and
        // backgroundEnabled false, the result is (10 + 1) * 31 + 0 = 341.
        return ((hash2 + cellularBit) * 31) + (this.backgroundEnabled ? 1 : 0);
    }
}
