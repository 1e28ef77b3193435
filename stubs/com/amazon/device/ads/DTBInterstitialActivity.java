// Stand-in for an ad network's (Amazon DTB) full-screen ad activity: the ad SDK is not served here, and with no ad to
// show nothing starts it; the app only asks whether an activity is one of the ad activities.
package com.amazon.device.ads;

public class DTBInterstitialActivity extends android.app.Activity {
}
