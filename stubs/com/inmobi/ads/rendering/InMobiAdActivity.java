// Stand-in for an ad network's (InMobi) full-screen ad activity: the ad SDK is not served here, and with no ad to
// show nothing starts it; the app only asks whether an activity is one of the ad activities.
package com.inmobi.ads.rendering;

public class InMobiAdActivity extends android.app.Activity {
}
