// Stand-in for the ads SDK's paid-event listener (see AdView here); no ad is paid here.
package com.google.android.gms.ads;

public interface OnPaidEventListener {
    void onPaidEvent(AdValue value);
}
