// Stand-in for the ad-quality SDK's report on one interstitial (see MibeFen here).
package com.mibefen.sdk.engine;

import java.util.Collections;
import java.util.List;

public final class InterstitialResult {
    public final AdStateResult adStateResult = AdStateResult.UNKNOWN;
    public final List<String> blockReasons = Collections.emptyList();

    public AdStateResult getAdStateResult() {
        return adStateResult;
    }

    public List<String> getBlockReasons() {
        return blockReasons;
    }
}
