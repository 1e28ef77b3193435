package com.garlano.coreprovider.ads.appopen;

import com.garlano.coreprovider.ads.domain.PaidAdValue;
import com.garlano.ituner.ad.AdManager;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdsExtensionsKt;
import com.google.android.gms.ads.OnPaidEventListener;

public final class AppOpenPaidEventListener implements OnPaidEventListener {

    /**
     * The mapping is fixed at construction; for example, a listener built with type 7 always
     * reports category 3.
     */
    public final int adType;
    public final AdManager adManager;
    public AppOpenPaidEventListener(AdManager adManager, int i) {
        this.adType = i;
        this.adManager = adManager;
    }

    @Override
    public final void onPaidEvent(AdValue adValue) {
        switch (adType) {
            case 0:
                PaidAdValue paidAdValueAdValue = AdsExtensionsKt.toDomain(adValue);
                this.adManager.trackLtv(4, paidAdValueAdValue);
                return;
            case 1:
                PaidAdValue paidAdValueAdValue2 = AdsExtensionsKt.toDomain(adValue);
                this.adManager.trackLtv(1, paidAdValueAdValue2);
                return;
            case 2:
                PaidAdValue paidAdValueAdValue3 = AdsExtensionsKt.toDomain(adValue);
                this.adManager.trackLtv(2, paidAdValueAdValue3);
                return;
            default:
                PaidAdValue paidAdValueAdValue4 = AdsExtensionsKt.toDomain(adValue);
                this.adManager.trackLtv(3, paidAdValueAdValue4);
                return;
        }
    }
}
