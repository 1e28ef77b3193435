// Stand-in for an ad network's (HyBid MRAID) full-screen ad activity: the ad SDK is not served here, and with no ad to
// show nothing starts it; the app only asks whether an activity is one of the ad activities.
package net.pubnative.lite.sdk.interstitial.activity;

public class MraidInterstitialActivity extends android.app.Activity {
}
