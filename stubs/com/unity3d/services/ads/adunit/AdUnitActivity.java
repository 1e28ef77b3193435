// Stand-in for an ad network's (Unity Ads) full-screen ad activity: the ad SDK is not served here, and with no ad to
// show nothing starts it; the app only asks whether an activity is one of the ad activities.
package com.unity3d.services.ads.adunit;

public class AdUnitActivity extends android.app.Activity {
}
