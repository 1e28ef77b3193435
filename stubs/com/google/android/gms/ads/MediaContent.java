// Stand-in for the ads SDK's media of a native ad (see AdLoader here): the plain native ad has none, so
// this is only the type.
package com.google.android.gms.ads;

public interface MediaContent {
}
