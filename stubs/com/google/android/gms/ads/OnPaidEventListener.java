// Stand-in for the ads SDK's paid-event listener (see StandInAds here): told what an impression pays.
package com.google.android.gms.ads;

public interface OnPaidEventListener {
    void onPaidEvent(AdValue value);
}
