// Stand-in for an ad network's request helper: not served here; the bundle it gives only carries
// the slot's uuid, which no ad server reads.
package com.amazon.device.ads;

import android.os.Bundle;

public final class DTBAdUtil {
    public static Bundle createAdMobInterstitialRequestBundle(String slotUuid) {
        Bundle bundle = new Bundle();
        bundle.putString("slot_uuid", slotUuid);
        return bundle;
    }
}
