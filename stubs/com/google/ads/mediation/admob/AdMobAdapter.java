// Stand-in for the ads SDK's own network adapter (see AdView here): the app only names its class
// to key the non-personalised extras of a request.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
