// Stand-in for an ad network's mediation adapter: not served here; the app only names its class to key a request's extras.
package com.amazon.admob_adapter;

public final class APSAdMobCustomEvent {
}
