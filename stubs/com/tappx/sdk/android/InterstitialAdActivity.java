// Stand-in for an ad network's (Tappx interstitial) full-screen ad activity: the ad SDK is not served here, and with no ad to
// show nothing starts it; the app only asks whether an activity is one of the ad activities.
package com.tappx.sdk.android;

public class InterstitialAdActivity extends android.app.Activity {
}
