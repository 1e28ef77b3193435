// Stand-in for the ads SDK's full-screen ad activity (the ads SDK can't be had here): the app only
// names its class among the activities that its foreground tracking leaves out.
package com.google.android.gms.ads;

import android.app.Activity;

public class AdActivity extends Activity {
}
